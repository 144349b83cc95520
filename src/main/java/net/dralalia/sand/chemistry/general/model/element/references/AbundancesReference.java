/*
 * Builds one shared lookup table that maps integer keys to four-slot arrays of display strings.
 * Each string is a number in scientific notation written with HTML superscript markup, and null
 * marks a slot with no value. The single instance is created eagerly but left empty; getInstance
 * fills it on the first request through init, and after that every caller reads the same populated
 * SparseArrayCompat through get. The table holds 88 keys from 1 to 92, with 43, 61, 85 and 87
 * absent, so get returns null for those keys and for anything outside that range.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

/**
 * Instances come only from getInstance, because the constructor is private, and the class keeps no
 * state beyond the table itself.
 */
public class AbundancesReference {

    /**
     * Public identifier exposed to callers; nothing in this class reads it.
     */
    public static final int REFERENCE_ID = 10;
    /**
     * Holds string resource ids rather than text, so a caller needs Android Resources to turn them
     * into readable labels.
     */
    public static final int[] TAGS = {R.string.tag_abundance};

    /**
     * Created during class initialization with an empty table; filling happens later in
     * getInstance, not here.
     */
    private static final AbundancesReference instance = new AbundancesReference();
    /**
     * Positions line up across all entries: slot 0 is never null, while slots 1 to 3 may be.
     * SparseArrayCompat stores the int keys unboxed and finds them by binary search over its
     * sorted keys.
     */
    private final SparseArrayCompat<String[]> glossary;

    public static AbundancesReference getInstance() {
        // An empty table is the only signal that init has not yet run. Once init has put its 88
        // entries this check fails on every later call, so the data is built once. If init were
        // ever changed to put nothing, this branch would rerun it on every call.
        if (instance.glossary.isEmpty())
            instance.init();

        // Whether or not init ran just now, the same static object is returned, so every caller
        // shares one table.
        return instance;
    }

    /**
     * Only builds an empty container, and no entries exist until init runs. Any reference to
     * instance that bypasses getInstance would therefore see an empty table.
     */
    private AbundancesReference() {
        glossary = new SparseArrayCompat<>();
    }

    /**
     * Looks up an entry by key. For a key that was never put, such as 43 or 93,
     * SparseArrayCompat.get returns null, so callers must check for null before indexing. For a
     * present key the stored array itself is returned, so writing into it changes what every later
     * get for that key returns. For example, get(1)[0] is the first string on the key 1 line
     * below.
     */
    public String[] get(int id) {
        return glossary.get(id);
    }

    /**
     * Fills the table with one put per key in ascending key order. The order does not matter for
     * SparseArrayCompat lookups, but a repeated key would overwrite the earlier array. Each array
     * has exactly four slots.
     */
    private void init() {
        // Each value is HTML text: a mantissa, the multiplication sign, 10, then the exponent
        // wrapped in sup and small tags. Negative exponents use the Unicode minus sign rather than
        // a hyphen, so a consumer must render the string as HTML rather than parse it as a number.
        // Some fourth-slot strings, as here, end with an asterisk after the markup, and the
        // asterisk is part of the displayed text.
        glossary.put(1, new String[]{"1.40×10<sup><small>−3</sup></small>", "1.08×10<sup><small>−1</sup></small>", "2.8×10<sup><small>4</sup></small>", "2.8×10<sup><small>4</sup></small>*"});
        glossary.put(2, new String[]{"8×10<sup><small>−9</sup></small>", "7×10<sup><small>−12</sup></small>", "2.7×10<sup><small>3</sup></small>", "2.7×10<sup><small>3</sup></small>*"});
        glossary.put(3, new String[]{"2.0×10<sup><small>−5</sup></small>", "1.8×10<sup><small>−7</sup></small>", "4.0×10<sup><small>−7</sup></small>", "5.7×10<sup><small>−5</sup></small>"});
        glossary.put(4, new String[]{"2.8×10<sup><small>−6</sup></small>", "5.6×10<sup><small>−12</sup></small>", "4.0×10<sup><small>−7</sup></small>", "7.0×10<sup><small>−7</sup></small>"});
        glossary.put(5, new String[]{"1.0×10<sup><small>−5</sup></small>", "4.44×10<sup><small>−6</sup></small>", "1.1×10<sup><small>−5</sup></small>", "2.1×10<sup><small>−5</sup></small>"});
        glossary.put(6, new String[]{"2.00×10<sup><small>−4</sup></small>", "2.8×10<sup><small>−5</sup></small>", "1.0×10<sup><small>1</sup></small>", "1.0×10<sup><small>1</sup></small>*"});
        glossary.put(7, new String[]{"1.9×10<sup><small>−5</sup></small>", "5×10<sup><small>−7</sup></small>", "3.1×10<sup><small>0</sup></small>", "3.1×10<sup><small>0</sup></small>*"});
        glossary.put(8, new String[]{"4.61×10<sup><small>−1</sup></small>", "8.57×10<sup><small>−1</sup></small>", "2.4×10<sup><small>1</sup></small>", "2.4×10<sup><small>1</sup></small>*"});
        // A leading "about" appears only in third-slot strings, as here. Any code that strips the
        // markup to read a number must also handle this word prefix.
        glossary.put(9, new String[]{"5.85×10<sup><small>−4</sup></small>", "1.3×10<sup><small>−6</sup></small>", "about 1.0×10<sup><small>−3</sup></small>", "8.5×10<sup><small>−4</sup></small>"});
        glossary.put(10, new String[]{"5×10<sup><small>−9</sup></small>", "1.2×10<sup><small>−10</sup></small>", "3.0×10<sup><small>0</sup></small>", "3.0×10<sup><small>0</sup></small>*"});
        glossary.put(11, new String[]{"2.36×10<sup><small>−2</sup></small>", "1.08×10<sup><small>−2</sup></small>", "6.0×10<sup><small>−2</sup></small>", "5.7×10<sup><small>−2</sup></small>"});
        glossary.put(12, new String[]{"2.33×10<sup><small>−2</sup></small>", "1.29×10<sup><small>−3</sup></small>", "1.0×10<sup><small>0</sup></small>", "1.1×10<sup><small>0</sup></small>"});
        glossary.put(13, new String[]{"8.23×10<sup><small>−2</sup></small>", "2×10<sup><small>−9</sup></small>", "8.3×10<sup><small>−2</sup></small>", "8.5×10<sup><small>−2</sup></small>"});
        glossary.put(14, new String[]{"2.82×10<sup><small>−1</sup></small>", "2.2×10<sup><small>−6</sup></small>", "1.0×10<sup><small>0</sup></small>", "1.0×10<sup><small>0</sup></small>"});
        glossary.put(15, new String[]{"1.05×10<sup><small>−3</sup></small>", "6×10<sup><small>−8</sup></small>", "8.0×10<sup><small>−3</sup></small>", "1.0×10<sup><small>−2</sup></small>"});
        glossary.put(16, new String[]{"3.50×10<sup><small>−4</sup></small>", "9.05×10<sup><small>−4</sup></small>", "4.5×10<sup><small>−1</sup></small>", "5.2×10<sup><small>−1</sup></small>"});
        glossary.put(17, new String[]{"1.45×10<sup><small>−4</sup></small>", "1.94×10<sup><small>−2</sup></small>", "about 9.0×10<sup><small>−3</sup></small>", "5.2×10<sup><small>−3</sup></small>"});
        glossary.put(18, new String[]{"3.5×10<sup><small>−6</sup></small>", "4.5×10<sup><small>−7</sup></small>", "1.0×10<sup><small>−1</sup></small>", "1.0×10<sup><small>−1</sup></small>*"});
        glossary.put(19, new String[]{"2.09×10<sup><small>−2</sup></small>", "3.99×10<sup><small>−4</sup></small>", "3.7×10<sup><small>−3</sup></small>", "3.8×10<sup><small>−3</sup></small>"});
        glossary.put(20, new String[]{"4.15×10<sup><small>−2</sup></small>", "4.12×10<sup><small>−4</sup></small>", "6.4×10<sup><small>−2</sup></small>", "6.1×10<sup><small>−2</sup></small>"});
        glossary.put(21, new String[]{"2.2×10<sup><small>−5</sup></small>", "6×10<sup><small>−13</sup></small>", "3.5×10<sup><small>−5</sup></small>", "3.4×10<sup><small>−5</sup></small>"});
        glossary.put(22, new String[]{"5.65×10<sup><small>−3</sup></small>", "1×10<sup><small>−9</sup></small>", "2.7×10<sup><small>−3</sup></small>", "2.4×10<sup><small>−3</sup></small>"});
        glossary.put(23, new String[]{"1.20×10<sup><small>−4</sup></small>", "2.5×10<sup><small>−9</sup></small>", "2.8×10<sup><small>−4</sup></small>", "2.9×10<sup><small>−4</sup></small>"});
        glossary.put(24, new String[]{"1.02×10<sup><small>−4</sup></small>", "3×10<sup><small>−10</sup></small>", "1.3×10<sup><small>−2</sup></small>", "1.3×10<sup><small>−2</sup></small>"});
        glossary.put(25, new String[]{"9.50×10<sup><small>−4</sup></small>", "2×10<sup><small>−10</sup></small>", "6.9×10<sup><small>−3</sup></small>", "9.5×10<sup><small>−3</sup></small>"});
        glossary.put(26, new String[]{"5.63×10<sup><small>−2</sup></small>", "2×10<sup><small>−9</sup></small>", "9.0×10<sup><small>−1</sup></small>", "9.0×10<sup><small>−1</sup></small>"});
        glossary.put(27, new String[]{"2.5×10<sup><small>−5</sup></small>", "2×10<sup><small>−11</sup></small>", "2.3×10<sup><small>−3</sup></small>", "2.3×10<sup><small>−3</sup></small>"});
        glossary.put(28, new String[]{"8.4×10<sup><small>−5</sup></small>", "5.6×10<sup><small>−10</sup></small>", "5.0×10<sup><small>−2</sup></small>", "5.0×10<sup><small>−2</sup></small>"});
        glossary.put(29, new String[]{"6.0×10<sup><small>−5</sup></small>", "2.5×10<sup><small>−10</sup></small>", "4.5×10<sup><small>−4</sup></small>", "5.2×10<sup><small>−4</sup></small>"});
        glossary.put(30, new String[]{"7.0×10<sup><small>−5</sup></small>", "4.9×10<sup><small>−9</sup></small>", "1.1×10<sup><small>−3</sup></small>", "1.3×10<sup><small>−3</sup></small>"});
        glossary.put(31, new String[]{"1.9×10<sup><small>−5</sup></small>", "3×10<sup><small>−11</sup></small>", "2.1×10<sup><small>−5</sup></small>", "3.8×10<sup><small>−5</sup></small>"});
        glossary.put(32, new String[]{"1.5×10<sup><small>−6</sup></small>", "5×10<sup><small>−11</sup></small>", "7.2×10<sup><small>−5</sup></small>", "1.2×10<sup><small>−4</sup></small>"});
        // From key 33 to 36 the third slot is null while the other three hold values, so a caller
        // walking the slots must skip nulls rather than assume all four are filled.
        glossary.put(33, new String[]{"1.8×10<sup><small>−6</sup></small>", "3.7×10<sup><small>−9</sup></small>", null, "6.6×10<sup><small>−6</sup></small>"});
        glossary.put(34, new String[]{"5×10<sup><small>−8</sup></small>", "2×10<sup><small>−10</sup></small>", null, "6.3×10<sup><small>−5</sup></small>"});
        glossary.put(35, new String[]{"2.4×10<sup><small>−6</sup></small>", "6.73×10<sup><small>−5</sup></small>", null, "1.2×10<sup><small>−5</sup></small>"});
        glossary.put(36, new String[]{"1×10<sup><small>−10</sup></small>", "2.1×10<sup><small>−10</sup></small>", null, "4.8×10<sup><small>−5</sup></small>"});
        glossary.put(37, new String[]{"9.0×10<sup><small>−5</sup></small>", "1.2×10<sup><small>−7</sup></small>", "1.1×10<sup><small>−5</sup></small>", "7.0×10<sup><small>−6</sup></small>"});
        glossary.put(38, new String[]{"3.70×10<sup><small>−4</sup></small>", "7.9×10<sup><small>−6</sup></small>", "2.2×10<sup><small>−5</sup></small>", "2.4×10<sup><small>−5</sup></small>"});
        glossary.put(39, new String[]{"3.3×10<sup><small>−5</sup></small>", "1.3×10<sup><small>−11</sup></small>", "4.9×10<sup><small>−6</sup></small>", "4.6×10<sup><small>−6</sup></small>"});
        glossary.put(40, new String[]{"1.65×10<sup><small>−4</sup></small>", "3×10<sup><small>−11</sup></small>", "1.12×10<sup><small>−5</sup></small>", "1.14×10<sup><small>−5</sup></small>"});
        glossary.put(41, new String[]{"2.0×10<sup><small>−5</sup></small>", "1×10<sup><small>−11</sup></small>", "7.0×10<sup><small>−7</sup></small>", "7.0×10<sup><small>−7</sup></small>"});
        glossary.put(42, new String[]{"1.2×10<sup><small>−6</sup></small>", "1×10<sup><small>−8</sup></small>", "2.3×10<sup><small>−6</sup></small>", "2.6×10<sup><small>−6</sup></small>"});
        // Key 43 is skipped, so the table jumps from 42 to 44 and get(43) returns null instead of
        // an array.
        glossary.put(44, new String[]{"1×10<sup><small>−9</sup></small>", "7×10<sup><small>−13</sup></small>", "1.9×10<sup><small>−6</sup></small>", "1.9×10<sup><small>−6</sup></small>"});
        // Here the second slot is null. Nulls can appear in any slot except the first, so each
        // slot needs its own null check.
        glossary.put(45, new String[]{"1×10<sup><small>−9</sup></small>", null, "4.0×10<sup><small>−7</sup></small>", "3.4×10<sup><small>−7</sup></small>"});
        glossary.put(46, new String[]{"1.5×10<sup><small>−8</sup></small>", null, "1.4×10<sup><small>−6</sup></small>", "1.4×10<sup><small>−6</sup></small>"});
        glossary.put(47, new String[]{"7.5×10<sup><small>−8</sup></small>", "4×10<sup><small>−11</sup></small>", "about 2.0×10<sup><small>−7</sup></small>", "4.9×10<sup><small>−7</sup></small>"});
        glossary.put(48, new String[]{"1.5×10<sup><small>−7</sup></small>", "1.1×10<sup><small>−10</sup></small>", "2.0×10<sup><small>−6</sup></small>", "1.6×10<sup><small>−6</sup></small>"});
        glossary.put(49, new String[]{"2.5×10<sup><small>−7</sup></small>", "2×10<sup><small>−8</sup></small>", "about 1.3×10<sup><small>−6</sup></small>", "1.9×10<sup><small>−7</sup></small>"});
        glossary.put(50, new String[]{"2.3×10<sup><small>−6</sup></small>", "4×10<sup><small>−12</sup></small>", "about 3.0×10<sup><small>−6</sup></small>", "3.9×10<sup><small>−6</sup></small>"});
        glossary.put(51, new String[]{"2×10<sup><small>−7</sup></small>", "2.4×10<sup><small>−10</sup></small>", "about 3.0×10<sup><small>−7</sup></small>", "3.1×10<sup><small>−7</sup></small>"});
        // Key 52 has both middle slots null, leaving only the first and fourth filled.
        glossary.put(52, new String[]{"1×10<sup><small>−9</sup></small>", null, null, "4.9×10<sup><small>−6</sup></small>"});
        glossary.put(53, new String[]{"4.5×10<sup><small>−7</sup></small>", "6×10<sup><small>−8</sup></small>", null, "9.0×10<sup><small>−7</sup></small>"});
        glossary.put(54, new String[]{"3×10<sup><small>−11</sup></small>", "5×10<sup><small>−11</sup></small>", null, "4.8×10<sup><small>−6</sup></small>"});
        glossary.put(55, new String[]{"3×10<sup><small>−6</sup></small>", "3×10<sup><small>−10</sup></small>", null, "3.7×10<sup><small>−7</sup></small>"});
        glossary.put(56, new String[]{"4.25×10<sup><small>−4</sup></small>", "1.3×10<sup><small>−8</sup></small>", "3.8×10<sup><small>−6</sup></small>", "4.5×10<sup><small>−6</sup></small>"});
        glossary.put(57, new String[]{"3.9×10<sup><small>−5</sup></small>", "3.4×10<sup><small>−12</sup></small>", "5.0×10<sup><small>−7</sup></small>", "4.4×10<sup><small>−7</sup></small>"});
        glossary.put(58, new String[]{"6.65×10<sup><small>−5</sup></small>", "1.2×10<sup><small>−12</sup></small>", "1.0×10<sup><small>−6</sup></small>", "1.1×10<sup><small>−6</sup></small>"});
        glossary.put(59, new String[]{"9.2×10<sup><small>−6</sup></small>", "6.4×10<sup><small>−13</sup></small>", "1.4×10<sup><small>−7</sup></small>", "1.7×10<sup><small>−7</sup></small>"});
        glossary.put(60, new String[]{"4.15×10<sup><small>−5</sup></small>", "2.8×10<sup><small>−12</sup></small>", "9.0×10<sup><small>−7</sup></small>", "8.3×10<sup><small>−7</sup></small>"});
        // Key 61 is skipped the same way as 43, so get(61) returns null.
        glossary.put(62, new String[]{"7.05×10<sup><small>−6</sup></small>", "4.5×10<sup><small>−13</sup></small>", "3.0×10<sup><small>−7</sup></small>", "2.6×10<sup><small>−7</sup></small>"});
        glossary.put(63, new String[]{"2.0×10<sup><small>−6</sup></small>", "1.3×10<sup><small>−13</sup></small>", "9.0×10<sup><small>−8</sup></small>", "9.7×10<sup><small>−8</sup></small>"});
        glossary.put(64, new String[]{"6.2×10<sup><small>−6</sup></small>", "7×10<sup><small>−13</sup></small>", "3.7×10<sup><small>−7</sup></small>", "3.3×10<sup><small>−7</sup></small>"});
        glossary.put(65, new String[]{"1.2×10<sup><small>−6</sup></small>", "1.4×10<sup><small>−13</sup></small>", "about 2.0×10<sup><small>−8</sup></small>", "6.0×10<sup><small>−8</sup></small>"});
        glossary.put(66, new String[]{"5.2×10<sup><small>−6</sup></small>", "9.1×10<sup><small>−13</sup></small>", "3.5×10<sup><small>−7</sup></small>", "4.0×10<sup><small>−7</sup></small>"});
        glossary.put(67, new String[]{"1.3×10<sup><small>−6</sup></small>", "2.2×10<sup><small>−13</sup></small>", "about 5.0×10<sup><small>−8</sup></small>", "8.9×10<sup><small>−8</sup></small>"});
        glossary.put(68, new String[]{"3.5×10<sup><small>−6</sup></small>", "8.7×10<sup><small>−13</sup></small>", "2.4×10<sup><small>−7</sup></small>", "2.5×10<sup><small>−7</sup></small>"});
        glossary.put(69, new String[]{"5.2×10<sup><small>−7</sup></small>", "1.7×10<sup><small>−13</sup></small>", "about 3.0×10<sup><small>−8</sup></small>", "3.8×10<sup><small>−8</sup></small>"});
        glossary.put(70, new String[]{"3.2×10<sup><small>−6</sup></small>", "8.2×10<sup><small>−13</sup></small>", "3.4×10<sup><small>−7</sup></small>", "2.5×10<sup><small>−7</sup></small>"});
        glossary.put(71, new String[]{"8×10<sup><small>−7</sup></small>", "1.5×10<sup><small>−13</sup></small>", "about 1.5×10<sup><small>−7</sup></small>", "3.7×10<sup><small>−8</sup></small>"});
        glossary.put(72, new String[]{"3.0×10<sup><small>−6</sup></small>", "7×10<sup><small>−12</sup></small>", "2.1×10<sup><small>−7</sup></small>", "1.5×10<sup><small>−7</sup></small>"});
        // Key 73 is another entry with only the third slot null; these gaps are spread through the
        // table rather than grouped by key range.
        glossary.put(73, new String[]{"2.0×10<sup><small>−6</sup></small>", "2×10<sup><small>−12</sup></small>", null, "3.8×10<sup><small>−8</sup></small>"});
        glossary.put(74, new String[]{"1.25×10<sup><small>−6</sup></small>", "1×10<sup><small>−10</sup></small>", "about 3.6×10<sup><small>−7</sup></small>", "1.3×10<sup><small>−7</sup></small>"});
        glossary.put(75, new String[]{"7×10<sup><small>−10</sup></small>", "4×10<sup><small>−12</sup></small>", null, "5.0×10<sup><small>−8</sup></small>"});
        glossary.put(76, new String[]{"1.5×10<sup><small>−9</sup></small>", null, "8.0×10<sup><small>−7</sup></small>", "6.7×10<sup><small>−7</sup></small>"});
        glossary.put(77, new String[]{"1×10<sup><small>−9</sup></small>", null, "6.0×10<sup><small>−7</sup></small>", "6.6×10<sup><small>−7</sup></small>"});
        glossary.put(78, new String[]{"5×10<sup><small>−9</sup></small>", null, "about 1.8×10<sup><small>−6</sup></small>", "1.34×10<sup><small>−6</sup></small>"});
        glossary.put(79, new String[]{"4×10<sup><small>−9</sup></small>", "4×10<sup><small>−12</sup></small>", "about 3.0×10<sup><small>−7</sup></small>", "1.9×10<sup><small>−7</sup></small>"});
        glossary.put(80, new String[]{"8.5×10<sup><small>−8</sup></small>", "3×10<sup><small>−11</sup></small>", null, "3.4×10<sup><small>−7</sup></small>"});
        glossary.put(81, new String[]{"8.5×10<sup><small>−7</sup></small>", "1.9×10<sup><small>−11</sup></small>", "about 2.0×10<sup><small>−7</sup></small>", "1.9×10<sup><small>−7</sup></small>"});
        glossary.put(82, new String[]{"1.4×10<sup><small>−5</sup></small>", "3×10<sup><small>−11</sup></small>", "2.0×10<sup><small>−6</sup></small>", "3.1×10<sup><small>−6</sup></small>"});
        glossary.put(83, new String[]{"8.5×10<sup><small>−9</sup></small>", "2×10<sup><small>−11</sup></small>", null, "1.4×10<sup><small>−7</sup></small>"});
        // From key 84 on, the fourth slot is also null for five of the seven remaining entries.
        // Key 84 has only its first two slots filled.
        glossary.put(84, new String[]{"2×10<sup><small>−16</sup></small>", "1.5×10<sup><small>−20</sup></small>", null, null});
        // Keys 85 and 87 are both absent, so among the last keys only 84, 86 and 88 to 92 exist.
        glossary.put(86, new String[]{"4×10<sup><small>−19</sup></small>", "6×10<sup><small>−22</sup></small>", null, null});
        glossary.put(88, new String[]{"9×10<sup><small>−13</sup></small>", "8.9×10<sup><small>−17</sup></small>", null, null});
        // Key 89 is the only entry whose first slot is its sole non-null value.
        glossary.put(89, new String[]{"5.5×10<sup><small>−16</sup></small>", null, null, null});
        // Key 90 has all four slots filled, even though it sits among entries with trailing nulls,
        // so the nulls do not follow a simple cutoff by key.
        glossary.put(90, new String[]{"9.6×10<sup><small>−6</sup></small>", "1×10<sup><small>−12</sup></small>", "5.0×10<sup><small>−8</sup></small>", "4.5×10<sup><small>−8</sup></small>"});
        glossary.put(91, new String[]{"1.4×10<sup><small>−12</sup></small>", "5×10<sup><small>−17</sup></small>", null, null});
        // Key 92 is the highest key put. Any larger key, as well as zero or any negative key,
        // makes get return null.
        glossary.put(92, new String[]{"2.7×10<sup><small>−6</sup></small>", "3.2×10<sup><small>−9</sup></small>", null, "1.8×10<sup><small>−8</sup></small>"});
    }
}
