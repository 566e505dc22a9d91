/*
 * Base proxy whose renderer hook does nothing; the client subclass overrides it.
 */
package com.bribevel.futurestuff.proxy;

public class CommonProxy {
    public void registerRenderers() {}
}
