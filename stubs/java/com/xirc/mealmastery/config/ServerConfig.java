/* Stand-in for Meal Mastery's server settings (the bonus rules). */
package com.xirc.mealmastery.config;

public final class ServerConfig {
    public static final Bonuses BONUSES = new Bonuses();

    private ServerConfig() {}

    public static final class Bonuses {
        public boolean enabled = true;
        public double extraPortionChanceAtMaxRank = 0.25;
        public boolean stampFood = true;
    }
}
