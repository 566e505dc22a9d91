// Stand-in for the host's mod loader: creates the @Mod class, fills its @SidedProxy fields for the side and
// calls its @Mod.EventHandler methods with pre-initialization, initialization and server-starting.
package host;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

public class ModLoader {
    /** Loads the mod into a game that starts now (its event bus emptied), with the server that is up. */
    public static Object load(String modClass, Side side, File gameDir, MinecraftServer server) throws Exception {
        MinecraftForge.EVENT_BUS.listeners.clear();
        Class<?> type = Class.forName(modClass);
        Object mod = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null && Modifier.isStatic(field.getModifiers())) {
                String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                field.set(null, Class.forName(name).getDeclaredConstructor().newInstance());
            }
        }
        fire(mod, new FMLPreInitializationEvent(new File(gameDir, "config")));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLServerStartingEvent(server));
        return mod;
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }
}
