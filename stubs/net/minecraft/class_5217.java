// Stand-in for Minecraft's WorldProperties (not the game's code): hardcore, difficulty, time and weather of a world.
package net.minecraft;

public class class_5217 {
    private boolean hardcore, raining, thundering;
    private class_1267 difficulty = class_1267.field_5802;
    private long timeOfDay;
    private int clearWeatherTime, rainTime;

    public boolean method_152() { return hardcore; }
    public void setHardcore(boolean hardcore) { this.hardcore = hardcore; }
    public class_1267 getDifficulty() { return difficulty; }
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    public long getTimeOfDay() { return timeOfDay; }
    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }

    /** Clear weather for clearTime ticks, or rain (and thunder) for rainTime ticks. */
    public void setWeather(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    /** One tick: time moves on, timed weather runs out. */
    public void tick() {
        timeOfDay++;
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
            raining = thundering = false;
        } else if (rainTime > 0 && --rainTime == 0) {
            raining = thundering = false;
        }
    }
}
