// Stand-in for Minecraft's Random (not the game's code): the game's random source, backed by java.util.Random.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    protected class_5819(java.util.Random random) { this.random = random; }

    public static class_5819 method_43047() { return new class_5819(new java.util.Random()); }
    public static class_5819 method_43049(long seed) { return new class_5819(new java.util.Random(seed)); }

    /** setSeed: the sequence restarts as for a source made with this seed. */
    public void method_43052(long seed) { random.setSeed(seed); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    /** Uniform in [min, max], both inclusive. */
    public int method_43051(int min, int max) { return min + random.nextInt(max - min + 1); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
}
