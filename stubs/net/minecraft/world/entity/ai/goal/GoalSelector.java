// Stand-in for Minecraft's GoalSelector: runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.stop();
        }
    }

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    /**
     * Has no disabled flags and no uninterruptible goals, unlike the game's selector.
     */
    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                entry.stop();
            }
        }
        for (Entry entry : goals) {
            if (!entry.running && canReplaceRunning(entry) && entry.goal.canUse()) {
                for (Entry other : goals) {
                    if (other.running && sharesFlag(other, entry)) {
                        other.stop();
                    }
                }
                entry.running = true;
                entry.goal.start();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.tick();
            }
        }
    }

    private boolean canReplaceRunning(Entry candidate) {
        for (Entry other : goals) {
            if (other.running && sharesFlag(other, candidate) && other.priority <= candidate.priority) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesFlag(Entry a, Entry b) {
        return !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags());
    }
}
