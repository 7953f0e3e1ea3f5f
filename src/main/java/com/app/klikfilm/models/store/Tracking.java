/*
 * Holds one shipment's tracking data: a value stored as noResi, a service code, a delivery date, a
 * current status string and a list of StatusDelivery entries. All values are kept as plain strings
 * with no parsing, ordering or Parcelable support. Nothing in the class keeps statusDelivery in
 * step with the list.
 */
package com.app.klikfilm.models.store;

import java.util.List;

public class Tracking {
    private String noResi;
    private String serviceCode;
    private String deliveryDate;
    private String statusDelivery;
    private List<StatusDelivery> statusDeliveries;

    public Tracking() {
    }

    /**
     * Stores the list reference it is given, so later changes to that list show through
     * getStatusDeliveries.
     */
    public Tracking(String noResi, String serviceCode, String deliveryDate, String statusDelivery, List<StatusDelivery> statusDeliveries) {
        this.noResi = noResi;
        this.serviceCode = serviceCode;
        this.deliveryDate = deliveryDate;
        this.statusDelivery = statusDelivery;
        this.statusDeliveries = statusDeliveries;
    }

    public String getNoResi() {
        return noResi;
    }

    public void setNoResi(String noResi) {
        this.noResi = noResi;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getStatusDelivery() {
        return statusDelivery;
    }

    public void setStatusDelivery(String statusDelivery) {
        this.statusDelivery = statusDelivery;
    }

    public List<StatusDelivery> getStatusDeliveries() {
        return statusDeliveries;
    }

    public void setStatusDeliveries(List<StatusDelivery> statusDeliveries) {
        this.statusDeliveries = statusDeliveries;
    }

    /**
     * One entry of the status list: a date string, a status text and a status value, stored
     * exactly as passed in. As a static nested class it holds no reference to a Tracking and can
     * be built on its own.
     */
    public static class StatusDelivery{
        private String date;
        private String statusText;
        private String status;

        public StatusDelivery() {
        }

        public StatusDelivery(String date, String statusText, String status) {
            this.date = date;
            this.statusText = statusText;
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
