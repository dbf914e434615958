/*
 * Holds two three-argument content lambdas chosen by caseIndex. Case 0 takes a D.q_2 scope and
 * draws nothing; it only calls composer.Q() when its check holds. Any other index takes a D.Z_2
 * scope and, unless the same check holds, draws three things in order. First comes a text from
 * string resource 2131820634 via n1.b, then R3.f_2.c with a modifier, then P.X_2.a with a vector
 * built here on first use. The vector is kept in the static E9.l_2.d.
 */
package app.calendar.grouping;

import P.n1;

import java.util.ArrayList;

public final class SearchBarComposables extends O8.j_2 implements N8.f_2 {
    public static final SearchBarComposables SEARCH_BAR_CONTENT = new SearchBarComposables(3, 0);
    public static final SearchBarComposables TEXT_BUTTON_CONTENT = new SearchBarComposables(3, 1);

    public SearchBarComposables(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            case 0: {
                D.q_2 columnScope = (D.q_2) scopeObject;
                R.n_2 composer = (R.n_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                O8.i_2.e("$this$SearchBar", columnScope);
                // Mask 81 covers bits 0, 4 and 6 (1+16+64), and the test passes only with bit 4
                // set and bits 0 and 6 clear. So 16 or 48 pass, while 17 or 80 fail. Only then is
                // composer.C() consulted.
                if ((changed & 81) == 16 && composer.C()) {
                    composer.Q();
                }
                return B8.x_2.a;
            }
            default: {
                D.Z_2 rowScope = (D.Z_2) scopeObject;
                R.n_2 composer = (R.n_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                O8.i_2.e("$this$TextButton", rowScope);
                // Same mask test as case 0; when it fails, or composer.C() is false, the else
                // branch draws everything.
                if ((changed & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    String label = q0.c_2.W(2131820634, composer);
                    n1.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    R3.f_2.c(composer, androidx.compose.foundation.layout.c_2.k(d0.j_2.b, 2));
                    n0.d_2 deleteIcon = E9.l_2.d;
                    // The delete icon is built once and cached.
                    if (deleteIcon == null) {
                        // The builder is named "Filled.Delete", and every node added below goes
                        // into it in one call after both subpaths are closed.
                        n0.c_2 iconBuilder = new n0.c_2("Filled.Delete");
                        int fillType = n0.w_2.a;
                        j0.L_2 fill = new j0.L_2(j0.q_2.b);
                        e7.d_2 path = new e7.d_2(19);
                        path.H(6.0F, 19.0F);
                        // nodes is path.J itself, obtained by a cast rather than a copy. The
                        // direct adds and the path calls therefore build up the list that n0.c_2.a
                        // later receives.
                        ArrayList nodes = (ArrayList) path.J;
                        nodes.add(new n0.m_2(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F));
                        path.D(8.0F);
                        nodes.add(new n0.m_2(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F));
                        nodes.add(new n0.q_2(7.0F));
                        path.C(6.0F);
                        nodes.add(new n0.p_2(12.0F));
                        path.close();
                        // A second subpath starts after the first close; both end up in the same
                        // nodes list.
                        path.H(19.0F, 4.0F);
                        path.D(-3.5F);
                        path.G(-1.0F, -1.0F);
                        path.D(-5.0F);
                        path.G(-1.0F, 1.0F);
                        path.C(5.0F);
                        nodes.add(new n0.p_2(2.0F));
                        path.D(14.0F);
                        nodes.add(new n0.q_2(4.0F));
                        path.close();
                        n0.c_2.a(iconBuilder, nodes, fill);
                        deleteIcon = E9.l_2.d = iconBuilder.b();
                    }
                    // Reads the same string resource as the label above and passes it to P.X_2.a
                    // alongside the cached vector.
                    P.X_2.a(deleteIcon, q0.c_2.W(2131820634, composer), null, 0L, composer, 0, 12);
                }
                return B8.x_2.a;
            }
        }
    }

    /**
     * Fixed at construction; 0 selects the empty scope lambda, and any other value selects the
     * label-and-icon lambda.
     */
    public final int caseIndex;
}
