/*
 * Checks that a Real built from an int, short, long, float, double, string or another Real gives
 * the same number back through each accessor and toString.
 */
package com.obmeria.plugin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RealTest {

    @Test
    public void givesBackTheNumberInEveryForm() {
        Real[] reals = {new Real(7), new Real((short) 7), new Real(7L), new Real(7.75F), new Real(7.75),
                new Real("7.75"), new Real(new Real(7.75))};
        double[] expected = {7, 7, 7, 7.75, 7.75, 7.75, 7.75};
        for (int i = 0; i < reals.length; i++) {
            // Integer accessors must drop the fraction, so 7.75 gives 7.
            assertEquals(7, reals[i].intValue());
            assertEquals(7, reals[i].shortValue());
            assertEquals(7L, reals[i].longValue());
            assertEquals((float) expected[i], reals[i].floatValue(), 0.0F);
            assertEquals(expected[i], reals[i].doubleValue(), 0.0);
            // Text must match Float.toString, so the int 7 prints as "7.0".
            assertEquals(Float.toString((float) expected[i]), reals[i].toString());
        }
    }
}
