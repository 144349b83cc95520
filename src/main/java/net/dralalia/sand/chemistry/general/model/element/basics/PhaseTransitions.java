/*
 * Names phase transitions and special points; the constants carry no data beyond their ordinal.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

/**
 * Phase transitions.
 */
public enum PhaseTransitions {

  Melting,
  Sublimation,
  Freezing,
  Vaporization,
  Deposition,
  Condensation,
  Ionization,
  Recombination,
  Triple,
  Critical

}
