package net.dralalia.sand.chemistry.general.utils;

/**
 * Converts kelvins to degrees Celsius and Fahrenheit (Fahrenheit through Celsius, so 273.15 K
 * gives exactly 32). Whole kelvins, as in the vapour-pressure table, give whole degrees.
 */
public final class TemperatureConverter {

    private TemperatureConverter() {
    }

    public static float kelvinToCelsius(float kelvin) {
        return kelvin - 273.15f;
    }

    public static float kelvinToFahrenheit(float kelvin) {
        return kelvinToCelsius(kelvin) * 9f / 5f + 32f;
    }

    public static int kelvinToCelsius(int kelvin) {
        // Rounds to the nearest degree: 300 K is 26.85 °C, shown as 27.
        return Math.round(kelvinToCelsius((float) kelvin));
    }

    public static int kelvinToFahrenheit(int kelvin) {
        // 300 K is 80.33 °F, shown as 80.
        return Math.round(kelvinToFahrenheit((float) kelvin));
    }
}
