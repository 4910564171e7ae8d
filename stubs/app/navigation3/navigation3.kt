// Stand-in: PreparedSelection, the selection shape the merged text-editing lambdas name under app.navigation3.
package app.navigation3

abstract class PreparedSelection : input.SelectionBase()
