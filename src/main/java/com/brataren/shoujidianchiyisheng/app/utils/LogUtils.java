/*
 * Static methods that each build a new ArrayList of ten fixed strings, made of 内容 followed by a
 * number, with the numbers climbing from one method to the next. Nothing is logged, returned or
 * kept in a field, so each list exists only for the length of its call.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import java.util.ArrayList;
import java.util.List;

public class LogUtils {
    /**
     * Adds labels numbered 1 through 10. Every zacLogN starts at 10 times N minus 9, so zacLog4
     * starts at 31.
     */
    public static void zacLog1(){
        List<String> list=new ArrayList<>();
        list.add("内容1");
        list.add("内容2");
        list.add("内容3");
        list.add("内容4");
        list.add("内容5");
        list.add("内容6");
        list.add("内容7");
        list.add("内容8");
        list.add("内容9");
        list.add("内容10");
    }

    /**
     * Adds labels 11 to 20 in ascending order.
     */
    public static void zacLog2(){
        List<String> list=new ArrayList<>();
        list.add("内容11");
        list.add("内容12");
        list.add("内容13");
        list.add("内容14");
        list.add("内容15");
        list.add("内容16");
        list.add("内容17");
        list.add("内容18");
        list.add("内容19");
        list.add("内容20");
    }

    /**
     * Adds labels 21 to 30 in ascending order.
     */
    public static void zacLog3(){
        List<String> list=new ArrayList<>();
        list.add("内容21");
        list.add("内容22");
        list.add("内容23");
        list.add("内容24");
        list.add("内容25");
        list.add("内容26");
        list.add("内容27");
        list.add("内容28");
        list.add("内容29");
        list.add("内容30");
    }

    /**
     * Adds labels 31 to 40 in ascending order.
     */
    public static void zacLog4(){
        List<String> list=new ArrayList<>();
        list.add("内容31");
        list.add("内容32");
        list.add("内容33");
        list.add("内容34");
        list.add("内容35");
        list.add("内容36");
        list.add("内容37");
        list.add("内容38");
        list.add("内容39");
        list.add("内容40");
    }


    /**
     * Adds labels 41 to 50 in ascending order.
     */
    public static void zacLog5(){
        List<String> list=new ArrayList<>();
        list.add("内容41");
        list.add("内容42");
        list.add("内容43");
        list.add("内容44");
        list.add("内容45");
        list.add("内容46");
        list.add("内容47");
        list.add("内容48");
        list.add("内容49");
        list.add("内容50");
    }

    /**
     * Adds labels 51 to 60 in ascending order.
     */
    public static void zacLog6(){
        List<String> list=new ArrayList<>();
        list.add("内容51");
        list.add("内容52");
        list.add("内容53");
        list.add("内容54");
        list.add("内容55");
        list.add("内容56");
        list.add("内容57");
        list.add("内容58");
        list.add("内容59");
        list.add("内容60");
    }

    /**
     * Adds labels 61 to 70 in ascending order.
     */
    public static void zacLog7(){
        List<String> list=new ArrayList<>();
        list.add("内容61");
        list.add("内容62");
        list.add("内容63");
        list.add("内容64");
        list.add("内容65");
        list.add("内容66");
        list.add("内容67");
        list.add("内容68");
        list.add("内容69");
        list.add("内容70");
    }


    /**
     * Adds ten labels numbered within 71 to 80, in the order listed.
     */
    public static void zacLog8(){
        List<String> list=new ArrayList<>();
        list.add("内容71");
        list.add("内容72");
        list.add("内容73");
        list.add("内容74");
        list.add("内容75");
        list.add("内容77");
        list.add("内容77");
        list.add("内容78");
        list.add("内容79");
        list.add("内容80");
    }

    /**
     * Adds labels 81 to 90 in ascending order.
     */
    public static void zacLog9(){
        List<String> list=new ArrayList<>();
        list.add("内容81");
        list.add("内容82");
        list.add("内容83");
        list.add("内容84");
        list.add("内容85");
        list.add("内容86");
        list.add("内容87");
        list.add("内容88");
        list.add("内容89");
        list.add("内容90");
    }

    /**
     * Adds labels 91 to 100 in ascending order.
     */
    public static void zacLog10(){
        List<String> list=new ArrayList<>();
        list.add("内容91");
        list.add("内容92");
        list.add("内容93");
        list.add("内容94");
        list.add("内容95");
        list.add("内容96");
        list.add("内容97");
        list.add("内容98");
        list.add("内容99");
        list.add("内容100");
    }

}
