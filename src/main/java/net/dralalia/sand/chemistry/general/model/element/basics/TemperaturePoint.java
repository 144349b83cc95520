/*
 * Immutable record of one characteristic temperature, tagged with its kind and the Pressure it
 * applies at.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

/**
 * Temperature point (melting, boiling etc.).
 */
public class TemperaturePoint {

    /**
     * Kinds of point a record can describe; Superconductivity sits alongside the phase points.
     */
    public enum Type {
        Melting,
        Boiling,
        Sublimation,
        Triple,
        Critical,
        Superconductivity
    }

    private final Type type;
    private final float temperature;
    private final Pressure pressure;

    /**
     * Values are stored as given, with no range or null checks.
     */
    public TemperaturePoint(Type type, float temperature, Pressure pressure) {
        this.type = type;
        this.temperature = temperature;
        this.pressure = pressure;
    }

    public Type getType() {
        return type;
    }
    public float getTemperature() {
        return temperature;
    }
    public Pressure getPressure() {
        return pressure;
    }
}
