package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import java.util.Random;

/**
 * Static 3D simplex noise (Gustavson's layout) over one fixed permutation table. The int seed of
 * the four-argument form is mixed into the corner hash, so each seed gives its own field. Results
 * lie in about [-1, 1].
 */
public final class CaveSimplexNoise {
    /**
     * These are the 3D skew factor (F3) and unskew factor (G3).
     */
    private static final double F3 = 1.0 / 3.0;
    private static final double G3 = 1.0 / 6.0;
    private static final int[][] GRAD3 = {
            {1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0},
            {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1},
            {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}
    };
    /**
     * Every lookup is masked with & 255, so indices always stay inside the table.
     */
    private static final int[] PERM = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            PERM[i] = i;
        }
        // Fixed seed, so the same coordinates always give the same caves.
        Random random = new Random(3271L);
        // This is a Fisher-Yates shuffle, so the table remains a permutation of 0 to 255.
        for (int i = 255; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int tmp = PERM[i];
            PERM[i] = PERM[j];
            PERM[j] = tmp;
        }
    }

    private CaveSimplexNoise() {
    }

    public static double noise(double x, double y, double z) {
        return noise(x, y, z, 0);
    }

    public static double noise(double x, double y, double z, int seed) {
        // Skew the input space to find the simplex cell.
        double s = (x + y + z) * F3;
        int i = floor(x + s);
        int j = floor(y + s);
        int k = floor(z + s);
        double t = (i + j + k) * G3;
        double x0 = x - (i - t);
        double y0 = y - (j - t);
        double z0 = z - (k - t);

        // Offsets of the second and third corners, by the order of x0, y0, z0.
        int i1, j1, k1, i2, j2, k2;
        if (x0 >= y0) {
            if (y0 >= z0) { i1 = 1; j1 = 0; k1 = 0; i2 = 1; j2 = 1; k2 = 0; }
            else if (x0 >= z0) { i1 = 1; j1 = 0; k1 = 0; i2 = 1; j2 = 0; k2 = 1; }
            else { i1 = 0; j1 = 0; k1 = 1; i2 = 1; j2 = 0; k2 = 1; }
        } else {
            if (y0 < z0) { i1 = 0; j1 = 0; k1 = 1; i2 = 0; j2 = 1; k2 = 1; }
            else if (x0 < z0) { i1 = 0; j1 = 1; k1 = 0; i2 = 0; j2 = 1; k2 = 1; }
            else { i1 = 0; j1 = 1; k1 = 0; i2 = 1; j2 = 1; k2 = 0; }
        }

        // Each step further along the simplex adds one G3 in unskewed space, so the last corner is
        // offset by 3 * G3.
        double x1 = x0 - i1 + G3, y1 = y0 - j1 + G3, z1 = z0 - k1 + G3;
        double x2 = x0 - i2 + 2.0 * G3, y2 = y0 - j2 + 2.0 * G3, z2 = z0 - k2 + 2.0 * G3;
        double x3 = x0 - 1.0 + 3.0 * G3, y3 = y0 - 1.0 + 3.0 * G3, z3 = z0 - 1.0 + 3.0 * G3;

        double n0 = corner(hash(i, j, k, seed), x0, y0, z0);
        double n1 = corner(hash(i + i1, j + j1, k + k1, seed), x1, y1, z1);
        double n2 = corner(hash(i + i2, j + j2, k + k2, seed), x2, y2, z2);
        double n3 = corner(hash(i + 1, j + 1, k + 1, seed), x3, y3, z3);
        // Scales the sum of the four contributions to about [-1, 1].
        return 32.0 * (n0 + n1 + n2 + n3);
    }

    private static double corner(int gradient, double x, double y, double z) {
        // The squared radius is 0.6, so corners farther away contribute nothing, and that keeps
        // cell edges continuous.
        double t = 0.6 - x * x - y * y - z * z;
        if (t < 0) {
            return 0.0;
        }
        int[] g = GRAD3[gradient];
        t *= t;
        return t * t * (g[0] * x + g[1] * y + g[2] * z);
    }

    private static int hash(int i, int j, int k, int seed) {
        // The seed's low byte offsets the first lookup and its higher bits shift k. The & 255
        // keeps negative seeds in range too.
        int h = PERM[(k + PERM[seed & 255] + (seed >> 8)) & 255];
        h = PERM[(j + h) & 255];
        h = PERM[(i + h) & 255];
        // PERM values are never negative, so this always gives a valid index from 0 to 11 into
        // GRAD3.
        return h % 12;
    }

    /**
     * A cast truncates toward zero, so negatives need a step down. For example, -1.5 casts to -1
     * and becomes -2, while -2.0 stays -2.
     */
    private static int floor(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
