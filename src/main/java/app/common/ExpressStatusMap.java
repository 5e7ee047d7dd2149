/*
 * A static lookup from shipment status code strings to Chinese display labels, filled once when
 * the class loads; getExpressStatus returns null for any code not listed. The map is public and
 * can be changed.
 */
package app.common;

import java.util.HashMap;
import java.util.Map;

public class ExpressStatusMap {

    public static Map<String,String> map = new HashMap<>();

    static {
        map.put("0","运输中");
        map.put("1","已揽件");
        map.put("2","疑难");
        map.put("3","已签收");
        map.put("4","已退签");
        map.put("5","派件中");
        map.put("6","已退回");
        map.put("7","已转单");
        map.put("10","待清关");
        map.put("11","清关中");
        map.put("12","已清关");
        map.put("13","清关异常");
        map.put("14","拒签收");
    }

    public static String getExpressStatus(String expressStatus){
        return map.get(expressStatus);
    }
}
