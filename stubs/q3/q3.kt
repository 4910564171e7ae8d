// Stand-in for the minified package q3: a value shape named by a merged lambda.
package q3

abstract class a0_2

// m: another value shape named by a merged lambda.
abstract class m

// b0_2: the shape of Compose ui's FocusState as the text-field focus body reads it (a = isFocused).
abstract class b0_2 : a0_2() { abstract fun a(): Boolean }
