// Stand-in for the host's command interface: name, usage, run, and completions of the args typed so far.
package net.minecraft.command;

import java.util.List;

public interface ICommand {
    String func_71517_b();

    String func_71518_a(ICommandSender sender);

    void func_71515_b(ICommandSender sender, String[] args);

    List<String> func_71516_a(ICommandSender sender, String[] args);
}
