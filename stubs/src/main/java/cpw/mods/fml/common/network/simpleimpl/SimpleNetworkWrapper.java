// Stand-in for the host's message channel: a message is encoded with its discriminator into a ByteBuf and, when
// its player is the one at this client's screen, decoded into a new message for a new handler. A message for
// another player would go to another machine: it is encoded, and nothing here handles it.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<?>[]> handlerAndMessage = new HashMap<>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        discriminators.put(message, discriminator);
        handlerAndMessage.put(discriminator, new Class<?>[] {handler, message});
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendTo(IMessage message, EntityPlayerMP player) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);

        Minecraft client = Minecraft.func_71410_x();
        if (client == null || !client.field_71439_g.func_70005_c_().equals(player.func_70005_c_())) {
            return;
        }
        Class<?>[] registered = handlerAndMessage.get((int) buf.readByte());
        try {
            IMessage received = (IMessage) registered[1].newInstance();
            received.fromBytes(buf);
            ((IMessageHandler) registered[0].newInstance()).onMessage(received, new MessageContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
