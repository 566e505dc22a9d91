// Stand-in for the host's context of a received network message.
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext {}
