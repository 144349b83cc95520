/*
 * Stores an element's electron configuration as per-subshell electron counts plus a preformatted
 * short-form HTML record. Counts are filled by chained add calls and indexed by Type ordinal. The
 * getters walk Type in declaration order to build a superscript HTML string, or sum the counts by
 * Level into a shell string or a map. Subshells with zero or negative counts are left out of every
 * output.
 */
package net.dralalia.sand.chemistry.general.model.element.basics;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import java.util.HashMap;
import java.util.Map;

public class ElectronConfigurations {
    private final String   record;
    /**
     * Indexed by Type ordinal, so adding or reordering Type constants shifts which slot each
     * subshell uses.
     */
    private final int[]    electrons = new int[Type.values().length];

    public enum Level {K, L, M, N, O, P, Q, R, S,}

    /**
     * Declaration order fixes the output order, with 3d listed before 4s; for zinc this gives 1s
     * 2s 2p 3s 3p 3d 4s.
     */
    public enum Type {
        KS(Level.K, "1s"),

        LS(Level.L, "2s"),
        LP(Level.L, "2p"),
        
        MS(Level.M, "3s"),
        MP(Level.M, "3p"),
        MD(Level.M, "3d"),

        NS(Level.N, "4s"),
        NP(Level.N, "4p"),
        ND(Level.N, "4d"),
        NF(Level.N, "4f"),

        OS(Level.O, "5s"),
        OP(Level.O, "5p"),
        OD(Level.O, "5d"),
        OF(Level.O, "5f"),
        OG(Level.O, "5g"),

        PS(Level.P, "6s"),
        PP(Level.P, "6p"),
        PD(Level.P, "6d"),
        PF(Level.P, "6f"),

        QS(Level.Q, "7s"),
        QP(Level.Q, "7p"),
        QD(Level.Q, "7d"),

        RS(Level.R, "8s"),
        RP(Level.R, "8p"),

        SS(Level.S, "9s"),
        SP(Level.S, "9p");


        private final Level level;
        private final String name;

        Type(Level level, String name) {
            this.level = level;
            this.name = name;
        }

        public Level getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }

    public ElectronConfigurations(String record) {
        this.record = record;
    }

    /**
     * Overwrites rather than adds, and returns this so that calls chain.
     */
    public ElectronConfigurations add(Type type, int n) {
        electrons[type.ordinal()] = n;
        return this;
    }

    /**
     * Parses the stored record as HTML in legacy mode; the record itself is returned unparsed by
     * the next method.
     */
    public Spanned getShortConfiguration() {
        return HtmlCompat.fromHtml(record, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public String getShortConfigurationString() {
        return record;
    }

    /**
     * Example: add(KS,2).add(LS,2).add(LP,3) gives
     * 1s<sup><small>2</small></sup>2s<sup><small>2</small></sup>2p<sup><small>3</small></sup>.
     */
    public String getConfigurationString() {
        StringBuilder str = new StringBuilder();
        for (Type type : Type.values()) {
            int n = electrons[type.ordinal()];
            if (n > 0) {
                str.append(type.getName()).append("<sup><small>").append(n).append("</small></sup>");
            }
        }

        return str.toString();
    }

    /**
     * Builds the same markup as getConfigurationString, then parses it into a Spanned.
     */
    public Spanned getConfiguration() {
        StringBuilder str = new StringBuilder();
        for (Type type : Type.values()) {
            int n = electrons[type.ordinal()];
            if (n > 0) {
                str.append(type.getName()).append("<sup><small>").append(n).append("</small></sup>");
            }
        }

        return HtmlCompat.fromHtml(str.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    
    /**
     * Sums the counts per Level, then lists the levels in enum order, each followed by two spaces,
     * including at the end. For the counts above this gives "K2  L5  ".
     */
    public String getShell() {
        Map<Level, Integer> levelIntegerMap = new HashMap<>();

        for (Type type : Type.values()) {
            int n = electrons[type.ordinal()];
            if (n > 0) {
                // Values are put only as non-null ints, so the null check never skips an addition.
                if (levelIntegerMap.containsKey(type.getLevel())) {
                    Integer integer = levelIntegerMap.get(type.getLevel());
                    if (integer != null) {
                        integer += n;
                        levelIntegerMap.put(type.getLevel(), integer);
                    }
                }
                else {
                    levelIntegerMap.put(type.getLevel(), n);
                }
            }
        }

        StringBuilder str = new StringBuilder();

        for (Level level : Level.values()) {
            if (levelIntegerMap.containsKey(level)) {
                str.append(level.name()).append(levelIntegerMap.get(level)).append("  ");
            }
        }

        return str.toString();
    }

    /**
     * Same per-level sums as getShell, returned as a HashMap with no defined iteration order;
     * levels without electrons are absent.
     */
    public Map<Level, Integer> getElectronsByLevels() {
        Map<Level, Integer> levelIntegerMap = new HashMap<>();

        for (Type type : Type.values()) {
            int n = electrons[type.ordinal()];
            if (n > 0) {
                if (levelIntegerMap.containsKey(type.getLevel())) {
                    Integer integer = levelIntegerMap.get(type.getLevel());
                    if (integer != null) {
                        integer += n;
                        levelIntegerMap.put(type.getLevel(), integer);
                    }
                }
                else {
                    levelIntegerMap.put(type.getLevel(), n);
                }
            }
        }

        return levelIntegerMap;
    }

    /**
     * Returns the internal array itself, so writes by the caller change this configuration.
     */
    public int[] getElectrons() {
        return electrons;
    }
}
