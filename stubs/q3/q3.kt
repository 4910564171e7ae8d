// Stand-in for the minified package q3: a value shape named by a merged lambda.
package q3

abstract class a0_2

// m: another value shape named by a merged lambda.
abstract class m
