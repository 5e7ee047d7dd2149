/*
 * Holds a tracking response as string status fields plus a list of DataDTO entries, each holding
 * two time strings and a context text.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class BillTrackModel extends BaseModel {



    public String message;
    public String nu;
    public String ischeck;
    public String condition;
    public String com;
    public String status;
    public String state;
    public List<DataDTO> data;



    public static class DataDTO extends BaseModel{
        public String time;
        public String ftime;
        public String context;

    }

}
