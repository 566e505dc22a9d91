// Stand-in for the host's Side: which side of the game a load or a message is for.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
