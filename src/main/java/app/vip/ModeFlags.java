/*
 * Supplies two fixed integer mode values, 1 and 2, through static getters.
 */
package app.vip;

public final class ModeFlags{

    public static final int getOne(){
        return 1;
    }


    public static final int getTwo(){
        return 2;
    }



}
