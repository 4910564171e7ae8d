/*
 * Defines named key constants, each the long that KeyEventKt.keyFromCode builds from a native key
 * code. All of them are set once in the static initializer. That block runs through a long
 * sequence of codes, keeping some results in the final fields while others only pass through
 * keyFromCode or, five codes per call, through cj_2.j. Keys compare as plain longs, so two keys
 * made from the same code are equal.
 */
package app.input;

import com.google.android.gms.internal.ads.cj_2;

import org.jetbrains.annotations.NotNull;

public abstract class KeyCodes {

    /**
     * This field is declared before the static block, so it is already set when keyFromCode reads
     * KeyCodes.Companion during this class's initialization.
     */
    @NotNull
    public static final KeyShortcutsCompanion Companion = new KeyShortcutsCompanion();
    /**
     * Every constant below is a blank final, so the static block must assign each one exactly
     * once. Each value holds its code in the high 32 bits and has zero low bits.
     */
    public static final long Back;
    /**
     * Keycode260 and Keycode261 are named by their raw codes, 260 and 261.
     */
    public static final long Keycode260;
    public static final long Keycode261;
    /**
     * The five direction keys use the consecutive codes 19 to 23, in the order up, down, left,
     * right, center.
     */
    public static final long DirectionUp;
    public static final long DirectionDown;
    public static final long DirectionLeft;
    public static final long DirectionRight;
    public static final long DirectionCenter;
    /**
     * Letter keys come from codes 29 upward: A from 29, C from 31, H from 36, V from 50, and X, Y,
     * Z from 52, 53, 54.
     */
    public static final long A;
    public static final long C;
    public static final long H;
    public static final long V;
    public static final long X;
    public static final long Y;
    public static final long Z;
    public static final long Tab;
    public static final long Spacebar;
    public static final long Enter;
    public static final long Backspace;
    public static final long Delete;
    public static final long Escape;
    public static final long MoveHome;
    public static final long MoveEnd;
    public static final long Insert;
    /**
     * Cut, Copy and Paste come from the consecutive codes 277, 278 and 279.
     */
    public static final long Cut;
    public static final long Copy;
    public static final long Paste;
    public static final long Backslash;
    public static final long PageUp;
    public static final long PageDown;
    public static final long NumPadEnter;

    static {
        KeyEventKt.keyFromCode(0);
        KeyEventKt.keyFromCode(1);
        KeyEventKt.keyFromCode(2);
        KeyEventKt.keyFromCode(3);
        // Example: code 4 shifted left by 32 bits gives Back = 17179869184, that is
        // 0x0000000400000000.
        Back = KeyEventKt.keyFromCode(4);
        KeyEventKt.keyFromCode(259);
        Keycode260 = KeyEventKt.keyFromCode(260);
        Keycode261 = KeyEventKt.keyFromCode(261);
        cj_2.j(262, 263, 280, 281, 282);
        KeyEventKt.keyFromCode(283);
        KeyEventKt.keyFromCode(5);
        KeyEventKt.keyFromCode(6);
        // DirectionUp works out to 19 × 4294967296 = 81604378624, and each following direction key
        // is 4294967296 larger.
        DirectionUp = KeyEventKt.keyFromCode(19);
        DirectionDown = KeyEventKt.keyFromCode(20);
        DirectionLeft = KeyEventKt.keyFromCode(21);
        DirectionRight = KeyEventKt.keyFromCode(22);
        DirectionCenter = KeyEventKt.keyFromCode(23);
        cj_2.j(268, 269, 270, 271, 24);
        cj_2.j(25, 26, 27, 28, 7);
        cj_2.j(8, 9, 10, 11, 12);
        cj_2.j(13, 14, 15, 16, 81);
        KeyEventKt.keyFromCode(69);
        KeyEventKt.keyFromCode(17);
        KeyEventKt.keyFromCode(70);
        KeyEventKt.keyFromCode(18);
        A = KeyEventKt.keyFromCode(29);
        KeyEventKt.keyFromCode(30);
        C = KeyEventKt.keyFromCode(31);
        KeyEventKt.keyFromCode(32);
        KeyEventKt.keyFromCode(33);
        KeyEventKt.keyFromCode(34);
        KeyEventKt.keyFromCode(35);
        H = KeyEventKt.keyFromCode(36);
        cj_2.j(37, 38, 39, 40, 41);
        cj_2.j(42, 43, 44, 45, 46);
        KeyEventKt.keyFromCode(47);
        KeyEventKt.keyFromCode(48);
        KeyEventKt.keyFromCode(49);
        V = KeyEventKt.keyFromCode(50);
        KeyEventKt.keyFromCode(51);
        X = KeyEventKt.keyFromCode(52);
        Y = KeyEventKt.keyFromCode(53);
        Z = KeyEventKt.keyFromCode(54);
        cj_2.j(55, 56, 57, 58, 59);
        KeyEventKt.keyFromCode(60);
        Tab = KeyEventKt.keyFromCode(61);
        Spacebar = KeyEventKt.keyFromCode(62);
        KeyEventKt.keyFromCode(63);
        KeyEventKt.keyFromCode(64);
        KeyEventKt.keyFromCode(65);
        Enter = KeyEventKt.keyFromCode(66);
        Backspace = KeyEventKt.keyFromCode(67);
        // Delete is assigned from 112 before Escape from 111; the order of assignment does not
        // change either value.
        Delete = KeyEventKt.keyFromCode(112);
        Escape = KeyEventKt.keyFromCode(111);
        cj_2.j(113, 114, 115, 116, 117);
        KeyEventKt.keyFromCode(118);
        KeyEventKt.keyFromCode(119);
        KeyEventKt.keyFromCode(120);
        KeyEventKt.keyFromCode(121);
        MoveHome = KeyEventKt.keyFromCode(122);
        MoveEnd = KeyEventKt.keyFromCode(123);
        Insert = KeyEventKt.keyFromCode(124);
        Cut = KeyEventKt.keyFromCode(277);
        Copy = KeyEventKt.keyFromCode(278);
        Paste = KeyEventKt.keyFromCode(279);
        KeyEventKt.keyFromCode(68);
        KeyEventKt.keyFromCode(71);
        KeyEventKt.keyFromCode(72);
        KeyEventKt.keyFromCode(76);
        Backslash = KeyEventKt.keyFromCode(73);
        cj_2.j(74, 75, 77, 78, 79);
        KeyEventKt.keyFromCode(80);
        KeyEventKt.keyFromCode(82);
        KeyEventKt.keyFromCode(83);
        KeyEventKt.keyFromCode(84);
        PageUp = KeyEventKt.keyFromCode(92);
        PageDown = KeyEventKt.keyFromCode(93);
        cj_2.j(94, 95, 96, 97, 98);
        cj_2.j(99, 100, 101, 102, 103);
        cj_2.j(104, 105, 106, 107, 108);
        cj_2.j(109, 110, 188, 189, 190);
        cj_2.j(191, 192, 193, 194, 195);
        cj_2.j(196, 197, 198, 199, 200);
        cj_2.j(201, 202, 203, 125, 131);
        cj_2.j(132, 133, 134, 135, 136);
        cj_2.j(137, 138, 139, 140, 141);
        cj_2.j(142, 143, 144, 145, 146);
        cj_2.j(147, 148, 149, 150, 151);
        cj_2.j(152, 153, 154, 155, 156);
        KeyEventKt.keyFromCode(157);
        KeyEventKt.keyFromCode(158);
        KeyEventKt.keyFromCode(159);
        // NumPadEnter takes code 160, not Enter's 66, so isSameKey treats the two as different
        // keys.
        NumPadEnter = KeyEventKt.keyFromCode(160);
        cj_2.j(161, 162, 163, 126, 127);
        cj_2.j(85, 86, 130, 87, 88);
        cj_2.j(89, 90, 128, 222, 129);
        cj_2.j(226, 272, 273, 274, 275);
        cj_2.j(91, 164, 165, 166, 167);
        cj_2.j(168, 169, 170, 171, 172);
        cj_2.j(173, 174, 175, 176, 177);
        cj_2.j(178, 179, 180, 181, 182);
        cj_2.j(183, 184, 185, 186, 187);
        cj_2.j(204, 205, 206, 207, 208);
        cj_2.j(209, 210, 211, 212, 213);
        cj_2.j(214, 215, 216, 217, 218);
        cj_2.j(219, 220, 221, 223, 224);
        cj_2.j(276, 225, 229, 230, 231);
        cj_2.j(232, 233, 234, 235, 236);
        cj_2.j(237, 238, 239, 240, 241);
        cj_2.j(242, 243, 244, 245, 246);
        cj_2.j(247, 248, 249, 250, 251);
        cj_2.j(252, 253, 254, 255, 256);
        cj_2.j(257, 258, 264, 265, 266);
        cj_2.j(267, 284, 285, 286, 287);
        KeyEventKt.keyFromCode(288);
    }

    /**
     * Compares the packed values directly. keyFromCode always leaves the low 32 bits at zero, so
     * equality here means equal key codes.
     */
    public static final boolean isSameKey(long lhs, long rhs) {
        return lhs == rhs;
    }
}
