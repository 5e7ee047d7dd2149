/*
 * Holds commission totals for a dashboard in one nested DashboardDTO, reached through the
 * dashboard field.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class CommissionDashboardModel extends BaseModel {

   /**
    * Null until assigned, and callers reach the four totals only through it.
    */
   public DashboardDTO dashboard;

   public static class DashboardDTO extends BaseModel{
      public double totalCommissionAmount;
      public double totalWithdrawAmount;
      public double totalApprovingAmount;
      public double totalWithdrawingAmount;
   }
}
