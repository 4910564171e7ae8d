/*
 * Creates, once when the class loads, four shared e_2 values. Each wraps a NavDestinationContent
 * of kind 1 to 4 together with its own fixed integer and a false flag.
 */
package app.priderel;

import app.navigation3.NavDestinationContent;

import f3.e_2;

public abstract class CardComposables {


    /**
     * Each field is assigned only in the static block and is read-only afterwards, so every caller
     * sees the same instance.
     */
    public static final e_2 cardLambdaOne;
    public static final e_2 cardLambdaTwo;
    public static final e_2 cardLambdaThree;
    public static final e_2 cardLambdaFour;

    static {
        NavDestinationContent firstContent = new NavDestinationContent(1);
        cardLambdaOne = new e_2(-810490629, firstContent, false);
        NavDestinationContent secondContent = new NavDestinationContent(2);
        cardLambdaTwo = new e_2(-823303438, secondContent, false);
        NavDestinationContent thirdContent = new NavDestinationContent(3);
        cardLambdaThree = new e_2(-1658767497, thirdContent, false);
        NavDestinationContent fourthContent = new NavDestinationContent(4);
        cardLambdaFour = new e_2(-459836940, fourthContent, false);
    }
}
