// Stand-in for the host's CommandBase, with its completion helper.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand {
    /** The names that begin with the last word of args, ignoring case. */
    public static List<String> func_71531_a(String[] args, List<String> names) {
        String last = args.length == 0 ? "" : args[args.length - 1];
        List<String> matches = new ArrayList<>();
        for (String name : names) {
            if (name.regionMatches(true, 0, last, 0, last.length())) {
                matches.add(name);
            }
        }
        return matches;
    }
}
