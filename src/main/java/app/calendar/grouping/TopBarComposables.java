/*
 * Eight two-argument content lambdas chosen by caseIndex. Each first checks (changed & 11) == 2
 * together with composer.C(), and when both hold it only calls composer.Q(). Otherwise it draws
 * one item. Cases 0, 1 and 3 draw w2.C_2.n() with the literal "Back". Cases 2 and 5 draw text from
 * a string resource via n1.b, and cases 4 and 6 draw F2.f_2.x() with a resource string. Every
 * other index draws E9.d_2.q(). Several constants share output whatever their names suggest:
 * ACTION_ICON and CLOSE_ICON draw the same thing.
 */
package app.calendar.grouping;

import P.n1;

public final class TopBarComposables extends O8.j_2 implements N8.e_2 {
    public static final TopBarComposables ACTION_ICON = new TopBarComposables(2, 4);
    public static final TopBarComposables ACTION_ICON_ALT = new TopBarComposables(2, 5);
    public static final TopBarComposables BACK_BUTTON = new TopBarComposables(2, 0);
    public static final TopBarComposables BACK_BUTTON_ALT = new TopBarComposables(2, 1);
    public static final TopBarComposables CLOSE_ICON = new TopBarComposables(2, 6);
    public static final TopBarComposables SEARCH_ICON = new TopBarComposables(2, 7);
    public static final TopBarComposables TITLE_ICON = new TopBarComposables(2, 2);
    public static final TopBarComposables TITLE_ICON_ALT = new TopBarComposables(2, 3);

    public TopBarComposables(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.n_2 composer = (R.n_2) composerObject;
        // Both arguments are cast before the switch, so a non-composer or non-Number argument
        // fails for every caseIndex.
        int changed = ((Number) changedObject).intValue();
        switch (this.caseIndex) {
            case 0:
                // Mask 11 covers bits 0, 1 and 3, and the test passes only with bit 1 set and bits
                // 0 and 3 clear. So 2 or 6 pass, while 3 or 10 fail.
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    P.X_2.a(w2.C_2.n(), "Back", null, 0L, composer, 48, 12);
                }
                break;
            case 1:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    P.X_2.a(w2.C_2.n(), "Back", null, 0L, composer, 48, 12);
                }
                break;
            case 2:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    n1.b(q0.c_2.W(2131820892, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            case 3:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Same call as cases 0 and 1, so TITLE_ICON_ALT draws exactly what BACK_BUTTON
                    // draws.
                    P.X_2.a(w2.C_2.n(), "Back", null, 0L, composer, 48, 12);
                }
                break;
            case 4:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    P.X_2.a(F2.f_2.x(), q0.c_2.W(2131821158, composer), null, 0L, composer, 0, 12);
                }
                break;
            case 5:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // ACTION_ICON_ALT draws text through n1.b, not an icon, using the same
                    // resource string as cases 4 and 6.
                    n1.b(q0.c_2.W(2131821158, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            case 6:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    P.X_2.a(F2.f_2.x(), q0.c_2.W(2131821158, composer), null, 0L, composer, 0, 12);
                }
                break;
            default:
                if ((changed & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Reached by SEARCH_ICON and by any index above 6. Unlike the other icon
                    // cases, it fills the fourth argument from k5.b0_2.j and passes 4 rather than
                    // 12 last.
                    P.X_2.a(E9.d_2.q(), q0.c_2.W(2131820686, composer), null, k5.b0_2.j(2131099923, composer), composer, 0, 4);
                }
                break;
        }
        return B8.x_2.a;
    }

    /**
     * Fixed at construction; picks one of the eight branches.
     */
    public final int caseIndex;
}
