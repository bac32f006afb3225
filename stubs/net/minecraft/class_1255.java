// Stand-in for Minecraft's ThreadExecutor (not the game's code): one thread, so a task runs at once.
package net.minecraft;

import java.util.concurrent.Executor;

public abstract class class_1255 implements Executor {
    /**
     * The game would queue off-thread tasks instead.
     */
    @Override
    public void execute(Runnable task) { task.run(); }
}
