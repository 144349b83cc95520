/*
 * Maps an atomic number to the raw resource id of that element's emission spectrum, held in one
 * lazily filled singleton. Callers get the instance through getInstance, which fills the table on
 * first use, and then call get with an atomic number. Numbers without an entry come back as null.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

import androidx.collection.SparseArrayCompat;

import net.dralalia.sand.chemistry.R;

public class EmissionSpectraReference {
    /**
     * The only instance. It starts with an empty table, and getInstance fills it; getInstance is
     * the one place the instance is handed out.
     */
    private static final EmissionSpectraReference instance = new EmissionSpectraReference();
    /**
     * Keys are atomic numbers and values are R.raw resource ids. An empty table also serves as the
     * not-yet-loaded flag that getInstance checks.
     */
    private SparseArrayCompat<Integer> glossary = new SparseArrayCompat<>();

    private EmissionSpectraReference() { }

    public static EmissionSpectraReference getInstance() {
        // An empty table triggers loading, so init runs on the first call. Init always adds
        // entries, so later calls skip it.
        if(instance.glossary.isEmpty()) instance.init();
        return instance;
    }

    /**
     * Returns a boxed Integer rather than an int because SparseArrayCompat.get yields null for
     * absent keys. For example, get(15) gives R.raw.ph, while get(85) gives null because 85 is
     * never put, so callers must check before unboxing.
     */
    public Integer get(int atomicNumber) {
        return glossary.get(atomicNumber);
    }

    /**
     * Registers 95 entries: 1 through 84, 86, 88 through 92 and 94 through 98. Numbers 85, 87 and
     * 93 stay absent, as does anything below 1 or above 98.
     */
    private void init()
    {
        glossary.put(1, R.raw.h);
        glossary.put(2, R.raw.he);
        glossary.put(3, R.raw.li);
        glossary.put(4, R.raw.be);
        glossary.put(5, R.raw.b);
        glossary.put(6, R.raw.c);
        glossary.put(7, R.raw.n);
        glossary.put(8, R.raw.o);
        glossary.put(9, R.raw.f);
        glossary.put(10, R.raw.ne);
        glossary.put(11, R.raw.na);
        glossary.put(12, R.raw.mg);
        glossary.put(13, R.raw.al);
        glossary.put(14, R.raw.si);
        glossary.put(15, R.raw.ph);
        glossary.put(16, R.raw.s);
        glossary.put(17, R.raw.cl);
        glossary.put(18, R.raw.ar);
        glossary.put(19, R.raw.k);
        glossary.put(20, R.raw.ca);
        glossary.put(21, R.raw.sc);
        glossary.put(22, R.raw.ti);
        glossary.put(23, R.raw.v);
        glossary.put(24, R.raw.cr);
        glossary.put(25, R.raw.mn);
        glossary.put(26, R.raw.fe);
        glossary.put(27, R.raw.co);
        glossary.put(28, R.raw.ni);
        glossary.put(29, R.raw.cu);
        glossary.put(30, R.raw.zn);
        glossary.put(31, R.raw.ga);
        glossary.put(32, R.raw.ge);
        glossary.put(33, R.raw.as);
        glossary.put(34, R.raw.se);
        glossary.put(35, R.raw.br);
        glossary.put(36, R.raw.kr);
        glossary.put(37, R.raw.rb);
        glossary.put(38, R.raw.sr);
        glossary.put(39, R.raw.y);
        glossary.put(40, R.raw.zr);
        glossary.put(41, R.raw.nb);
        glossary.put(42, R.raw.mo);
        glossary.put(43, R.raw.tc);
        glossary.put(44, R.raw.ru);
        glossary.put(45, R.raw.rh);
        glossary.put(46, R.raw.pd);
        glossary.put(47, R.raw.ag);
        glossary.put(48, R.raw.cd);
        glossary.put(49, R.raw.in);
        glossary.put(50, R.raw.sn);
        glossary.put(51, R.raw.sb);
        glossary.put(52, R.raw.te);
        glossary.put(53, R.raw.i);
        glossary.put(54, R.raw.xe);
        glossary.put(55, R.raw.cs);
        glossary.put(56, R.raw.ba);
        glossary.put(57, R.raw.la);
        glossary.put(58, R.raw.ce);
        glossary.put(59, R.raw.pr);
        glossary.put(60, R.raw.nd);
        glossary.put(61, R.raw.pm);
        glossary.put(62, R.raw.sm);
        glossary.put(63, R.raw.eu);
        glossary.put(64, R.raw.gd);
        glossary.put(65, R.raw.tb);
        glossary.put(66, R.raw.dy);
        glossary.put(67, R.raw.ho);
        glossary.put(68, R.raw.er);
        glossary.put(69, R.raw.tm);
        glossary.put(70, R.raw.yb);
        glossary.put(71, R.raw.lu);
        glossary.put(72, R.raw.hf);
        glossary.put(73, R.raw.ta);
        glossary.put(74, R.raw.w);
        glossary.put(75, R.raw.re);
        glossary.put(76, R.raw.os);
        glossary.put(77, R.raw.ir);
        glossary.put(78, R.raw.pt);
        glossary.put(79, R.raw.au);
        glossary.put(80, R.raw.hg);
        glossary.put(81, R.raw.tl);
        glossary.put(82, R.raw.pb);
        glossary.put(83, R.raw.bi);
        glossary.put(84, R.raw.po);
        glossary.put(86, R.raw.rn);
        glossary.put(88, R.raw.ra);
        glossary.put(89, R.raw.ac);
        glossary.put(90, R.raw.th);
        glossary.put(91, R.raw.pa);
        glossary.put(92, R.raw.u);
        glossary.put(94, R.raw.pu);
        glossary.put(95, R.raw.am);
        glossary.put(96, R.raw.cm);
        glossary.put(97, R.raw.bk);
        glossary.put(98, R.raw.cf);
    }
}
