package net.dralalia.sand.chemistry.general.model.element.references;

import net.dralalia.sand.chemistry.R;

public class ElectricalResistivityReference {

    public static final int REFERENCE_ID = 17;
    public static final int[] TAGS = {
            R.string.tag_resistivity
    };

    private static final ElectricalResistivityReference instance = new ElectricalResistivityReference();
    private float[][] matrix = null;
    private ElectricalResistivityReference() {}

    public static ElectricalResistivityReference getInstance() {
        if(instance.matrix == null) {
            instance.init();
        }
        return instance;
    }

    /**
     * The returned row is the stored array, not a copy, and its length varies, so callers must
     * check length before reading an index.
     */
    public float[] get(int atomicNumber) {
        // Same bounds rule as the elastic table: 95 and above return null, while 0 or a negative
        // number throws instead of returning null.
        if(matrix == null || atomicNumber - 1 >= matrix.length) return null;
        return matrix[atomicNumber - 1];
    }

    // One row of resistivity values per atomic number; -1 marks an unknown value, null means no data
    private void init() {
        // Rows are five or six values long; the five-value rows, such as 3, 11, 19, 37 and 55,
        // have no last column, so index 5 on them throws.
        matrix = new float[][]{
                /* 1 H Hydrogen missing data */
                null,
                /* 2 He Helium missing data*/
                null,
                /* 3 Li */ { 1.0f, 8.53f, 9.28f, 9.47f, 9.55f},
                /* 4 Be */ { .075f, 3.02f, 3.56f, 3.7f, 3.76f, 9.9f},
                /* 5 B Boron missing data*/
                null,
                /* 6 C Carbon missing data*/
                null,
                /* 7 N Nitrogen missing data*/
                null,
                /* 8 O Oxygen missing data*/
                null,
                /* 9 F Fluorine  missing data*/
                null,
                /* 10 Ne Neon missing data*/
                null,
                /* 11 Na */ {  .8f, 4.33f, 4.77f, 4.88f, 4.93f},
                /* 12 Mg */ {  .557f, 4.05f, 4.39f, 4.48f, 4.51f, 7.86f},
                /* 13 Al */ { .245f, 2.417f, 2.65f, 2.709f, 2.733f, 4.99f},
                /* 14 Si Silicon missing data*/
                null,
                /* 15 P Phosphorus missing data*/
                null,
                /* 16 S Sulfur missing data*/
                null,
                /* 17 Cl Chlorine missing data*/
                null,
                /* 18 Ar Argon missing data*/
                null,
                /* 19 K */  { 1.34f, 6.49f, 7.2f, 7.39f, 7.47f},
                /* 20 Ca */ { .65f, 3.11f, 3.36f, 3.42f, 3.45f, 6.0f},      //Calcium
                /* 21 Sc */ { -1f,  -1f, 56.2f,  -1f, -1f,   -1f},     //Scandium
                /* 22 Ti */ { -1f,  39f, 42f,    -1f, -1f,   -1f},        //Titanium
                /* 23 V */  { 2.41f, 18.1f, 19.7f, 20.1f, 20.2f, 34.8f},   //Vanadium
                /* 24 Cr */ { -1f,  11.8f, 12.5f,  12.6f, 12.7f, 20.1f},      //Chromium
                /* 25 Mn */ { 132f, 143f, 144f, 144f, 144f, 149f},         //Manganese
                /* 26 Fe */ { 0.693f, 8.57f, 9.61f, 9.87f, 9.98f, 23.7f}, //Iron
                /* 27 Co */ { -1f, 5.6f, 6.24f, -1f, -1f, -1f},          //Cobalt
                /* 28 Ni */ { 0.545f, 6.16f, 6.93f, 7.12f, 7.2f, 17.7f}, //Nickel
                /* 29 Cu */ { 0.215f, 1.543f, 1.678f, 1.712f, 1.725f, 3.09f}, //Copper

                /* 30 Zn */ { 1.15f, 5.46f, 5.9f, 6.01f, 6.06f, 10.82f}, //Zinc
                /* 31 Ga */ { -1f, 13.6f, -1f, -1f, -1f, -1f},         // Gallium
                /* 32 Ge */ { -1f, -1f, 53000f, -1f, -1f, -1f},     // Germanium
                /* 33 As */ { -1f, -1f, 33.3f, -1f, -1f, -1f},     // Arsenic
                /* 34 Se Selenium: missing data*/
                null,
                /* 35 Br Bromine: missing data*/
                null,
                /* 36 Kr Krypton: missing data*/
                null,
                /* 37 Rb */ { 2.65f, 11.5f, 12.8f, 13.1f, 13.3f},     // Rubidium
                /* 38 Sr */ { 3.64f, 12.3f, 13.2f, 13.4f, 13.5f, 22.2f},// Strontium
                /* 39 Y */  { -1f, -1f, 59.6f, -1f, -1f, -1f},    //Yttrium
                /* 40 Zr */ { 6.64f, 38.8f, 42.1f, 42.9f, 43.3f, 76.5f},// Zirconium
                /* 41 Nb */ { -1f, 15.2f, -1f, -1f, -1f, -1f},     //Niobium
                /* 42 Mo */ { .482f, 4.85f, 5.34f, 5.47f, 5.52f, 10.6f},         //Molybdenum
                /* 43 Tc Technetium: Missing data*/
                null,
                /* 44 Ru */ { -1f, 7.1f, -1f, -1f, -1f, -1f},     //Ruthenium
                /* 45 Rh */ { -1f, 4.3f, -1f, -1f, -1f, -1f},     //Rhodium
                /* 46 Pd */ { 1.75f, 9.78f, 10.54f, 10.73f, 10.8f, 17.94f},      //Palladium
                /* 47 Ag */ { .289f, 1.467f, 1.587f, 1.617f, 1.629f, 2.87f},    //Silver
                /* 48 Cd */ { -1f, 6.8f, -1f, -1f, -1f, -1f},     //Cadmium
                /* 49 In */ { -1f, 8.0f, 8.37f, -1f, -1f, -1f},   //Indium
                /* 50 Sn */ { -1f, 11.5f, -1f, -1f, -1f, -1f},   // Tin
                /* 51 Sb */ { -1f, 39f, 41.7f, -1f, -1f, -1f},     //Antimony
                /* 52 Te Tellurium: missing data */
                null,
                /* 53  I Iodine: missing data */
                null,
                /* 54  Xe Xenon: missing data */
                null,
                /* 55  Cs */ { 4.16f, 18.7f, 20.5f, 20.8f, 21.0f},     //Caesium
                /* 56  Ba */ { 6.83f, 30.2f, 33.2f, 34.0f, 34.3f, 72.4f},// Barium
                /* 57  La */ { -1f, -1f, 61.5f, -1f, -1f, -1f},     //Lanthanum
                /* 58  Ce */ { -1f, -1f, 82.8f, -1f, -1f, -1f},// Cerium
                /* 59  Pr */ { -1f, -1f, 70f,   -1f, -1f, -1f},     //Praseodymium
                /* 60  Nd */ { -1f, -1f, 64.3f, -1f, -1f, -1f},     //Neodymium
                /* 61  Pm */ { -1f, -1f, -1f,   64f, -1f, -1f},       // Pm
                /* 62  Sm */ { -1f, -1f, 94f , -1f, -1f, -1f},// Samarium
                /* 63  Eu */ { -1f, -1f, 90.0f, -1f, -1f, -1f},// Europium
                /* 64  Gd */ { -1f, -1f, 131f,  -1f, -1f, -1f},// Gadolinium
                /* 65  Tb */ { -1f, -1f, 115f,  -1f, -1f, -1f},// Terbium
                /* 66  Dy */ { -1f, -1f, 92.6f, -1f, -1f, -1f},// Dysprosium
                /* 67  Ho */ { -1f, -1f, 81.4f, -1f, -1f, -1f},// Holmium
                /* 68  Er */ { -1f, -1f, 86f, -1f, -1f, -1f},// Erbium
                /* 69  Tm */ { -1f, -1f, 67.6f, -1f, -1f, -1f},// Thulium
                /* 70  Yb */ { -1f, -1f, 25f, -1f, -1f, -1f},  // Yb
                /* 71  Lu */ { -1f, -1f, 58.2f, -1f, -1f, -1f},// Lutetium
                /* 72  Hf */ { 6.75f, 30.4f, 33.1f, 33.7f, 34f, 63.1f},
                /* 73  Ta */ { 2.62f, 12.2f, 13.1f, 13.4f, 13.5f, 22.9f},   // Tantalum
                /* 74  W */  { .606f, 4.82f, 5.28f, 5.39f, 5.44f, 10.3f},           // Tungsten
                /* 75  Re */ { -1f, 17.2f, 19.3f, -1f, -1f, -1f},    //Rhenium
                /* 76  Os */ { -1f, 8.1f, -1f, -1f, -1f, -1f},     //Osmium
                /* 77  Ir */ { -1f, 4.7f, 4.71f, -1f, -1f, -1f},   //Iridium
                /* 78  Pt */ { 1.922f, 9.6f, 10.5f, 10.7f, 10.8f, 18.3f},        //Platinum
                /* 79  Au */ { .481f, 2.051f, 2.214f, 2.255f, 2.271f, 3.97f},   //Gold
                /* 80  Hg */ { -1f, -1f, -1f, 96.1f, -1f, -1f},     //Mercury
                /* 81  Tl */ { -1f, 15.0f, 18.0f, -1f, -1f, -1f},     // Tl
                /* 82  Pb */ { 4.9f, 19.2f, 20.8f, 21.1f, 21.3f, 38.3f},// Lead
                /* 83  Bi */ { -1f, 107f, 129f, -1f, -1f, -1f},// Bismuth
                /* 84  Po */ { -1f, 40f, -1f, -1f, -1f, -1f},// Polonium
                /* 85 At Astatine Missing data*/
                null,
                /* 86 */ null,
                /* 87 */ null,
                /* 88 Ra Radium*/
                { -1f, -1f, 100f, -1f, -1f, -1f},
                /* 89 Ac: missing data*/
                null,
                /* 90 Th*/
                { -1f, 14.7f, -1f, -1f, -1f, -1f},
                /* 91 Pa*/
                {-1f, 17.7f, -1f, -1f , -1f, -1f},
                /* 92 U - Uranium*/
                { -1f, 28f,   -1f, -1f, -1f, -1f},
                /* 93 Np Neptunium: missing data*/
                null,
                /* 94 Pu Plutonium*/
                { -1f, 146f, -1f, -1f, -1f, -1f},
        };
    }
}
