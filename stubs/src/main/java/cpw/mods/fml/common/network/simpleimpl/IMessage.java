// Stand-in for the host's network message: written to and read from a netty ByteBuf.
package cpw.mods.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void toBytes(ByteBuf buf);

    void fromBytes(ByteBuf buf);
}
