/*
 * Supplies fixed integer result codes 1 to 4. The home fragments refresh their lists on code 3.
 */
package app.vip;

public final class ResultCodes {

    public static final int getFour(){
        return 4;
    }


    public static final int getTwo(){
        return 2;
    }


    public static final int getOne(){
        return 1;
    }

    public static final int getThree(){
        return 3;
    }



}
