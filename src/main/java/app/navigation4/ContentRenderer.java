/*
 * Extends l with one render method taking a q1_2 target, a LambdaAction and a c_2.
 */
package app.navigation4;

import app.callbacks.LambdaAction;

import app.layout.lookahead.l;
import app.layout.lookahead.q1_2;

import yx.c_2;

public interface ContentRenderer extends l {
    Object render(q1_2 target, LambdaAction action, c_2 continuation);
}
