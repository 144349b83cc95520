package net.dralalia.sand.chemistry.general.utils;

/**
 * Converts kelvins to degrees Celsius and Fahrenheit (Fahrenheit through Celsius, so 273.15 K
 * gives exactly 32).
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
}
