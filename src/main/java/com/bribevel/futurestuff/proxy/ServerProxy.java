/*
 * Keeps the renderer hook empty, so no overlay handlers are registered.
 */
package com.bribevel.futurestuff.proxy;

public class ServerProxy extends CommonProxy {
    @Override
    public void registerRenderers() {}
}
