/*
 * Checks User's level thresholds by testing experience at both edges of each band.
 */
package com.cyrazo.cleancity.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserTest {

    private static int level(int experience) {
        return new User.Builder().setExperience(experience).build().getLevel();
    }

    @Test
    public void levelRanges() {
        // Each pair is {experience, expected level}. For example, 149 is still level 1 and 150 is
        // level 2; negative values give 0, and anything from 2500 up gives 5.
        int[][] cases = {{-5, 0}, {29, 0}, {30, 1}, {149, 1}, {150, 2}, {499, 2}, {500, 3}, {999, 3},
                {1000, 4}, {2499, 4}, {2500, 5}, {100000, 5}};
        for (int[] c : cases) {
            assertEquals("experience " + c[0], c[1], level(c[0]));
        }
    }
}
