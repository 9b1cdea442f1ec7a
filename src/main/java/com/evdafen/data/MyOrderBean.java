/*
 * Describes one order line: course and agency names, baby details, prices, int status codes with
 * their text fields, location strings, a cover object and refund details. Every accessor only
 * reads or replaces its field, with no checks. Status codes and their matching text therefore stay
 * consistent only if whoever fills the bean sets both. The nested CoverBean and InfoBean mirror
 * the cover sample, RefundInfo groups the refund record, and all of them implement Serializable.
 */
package com.evdafen.data;

import java.io.Serializable;

public class MyOrderBean implements Serializable {
    /**
     * reason is set only through setReason, and nothing here links it to refund_info's
     * refund_reason.
     */
    private String reason;
    /**
     * agency_id is a String here but an int in RefundInfo, so comparing the two needs a conversion
     * first.
     */
    private String agency_id;
    private String baby_age;
    /**
     * sale_status, confirm_status and order_status are separate int codes, each 0 until set. Their
     * meanings are not defined here.
     */
    private int sale_status;
    private CoverBean cover;
    private int confirm_status;

    /**
     * confirm_code and confirm_at_text are set apart from confirm_status, so updating one does not
     * update the others.
     */
    private String confirm_code;
    private String confirm_at_text;

    /**
     * order_status_color is set from outside, and nothing here derives it from order_status.
     */
    private int order_status_color;
    private int order_child_id;
    private String course_path;

    private int baby_sex;

    /**
     * original_price, discount_price and payment_price are strings while discount is a double.
     * Nothing here computes payment_price from the others, so any arithmetic, such as 100.00 minus
     * 20.00 giving 80.00, must parse the strings first.
     */
    private String original_price;
    /**
     * Being a double, a value such as 0.1 is held in binary floating point and may not be exact.
     */
    private double discount;
    private String discount_price; //抵扣金额
    /**
     * course_type is an int code and course_type_mean its text, and both are set on their own.
     */
    private int course_type;
    private String course_type_mean;
    private String course_name;
    /**
     * order_number is text while order_child_id is an int, and the two are independent fields.
     */
    private String order_number;

    private String created_at;

    private String baby_name;
    /**
     * lesson is an int that reads 0 until set, the same as an explicit zero.
     */
    private int lesson;
    private String course_category;
    private String agency_name;
    private String course_address;
    private String course_address_info;
    /**
     * Latitude and longitude are strings, so map use needs Double.parseDouble first. That call
     * throws NumberFormatException on empty or non-numeric text.
     */
    private String course_latitude;
    private String course_longitude;

    private int order_status;
    private String order_status_mean;

    private String payment_price; //实付款


    /**
     * refund_info stays null until setRefund_info is called, so check it for null before reading
     * its fields.
     */
    private RefundInfo refund_info;



    public String getReason() {
        return reason;
    }

    public String getBaby_age() {
        return baby_age;
    }

    public void setBaby_age(String baby_age) {
        this.baby_age = baby_age;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getSale_status() {
        return sale_status;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public int getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(int confirm_status) {
        this.confirm_status = confirm_status;
    }

    public String getConfirm_code() {
        return confirm_code;
    }

    public void setConfirm_code(String confirm_code) {
        this.confirm_code = confirm_code;
    }

    public String getConfirm_at_text() {
        return confirm_at_text;
    }

    public void setConfirm_at_text(String confirm_at_text) {
        this.confirm_at_text = confirm_at_text;
    }

    public int getOrder_status_color() {
        return order_status_color;
    }

    public void setOrder_status_color(int order_status_color) {
        this.order_status_color = order_status_color;
    }

    public int getOrder_child_id() {
        return order_child_id;
    }

    public void setOrder_child_id(int order_child_id) {
        this.order_child_id = order_child_id;
    }

    public String getCourse_path() {
        return course_path;
    }

    public void setCourse_path(String course_path) {
        this.course_path = course_path;
    }

    public int getBaby_sex() {
        return baby_sex;
    }

    public void setBaby_sex(int baby_sex) {
        this.baby_sex = baby_sex;
    }

    public RefundInfo getRefund_info() {
        return refund_info;
    }

    public void setRefund_info(RefundInfo refund_info) {
        this.refund_info = refund_info;
    }

    /**
     * Nested holder for the cover shown in the sample: a path string, a type string and an info
     * object.
     */
    public static class CoverBean implements Serializable {
        /**
         * cover":{
         * "info":{"cover":"","sort":0,"path":"cooperation/fb/227453b0-516a-4e6b-96bf-8f503a89cfc6.mp4",
         * "course_id":680,"name":"TNTELE_MP_6522447026448491523..."},
         * "path":"cooperation/fb/227453b0-516a-4e6b-96bf-8f503a89cfc6.mp4","type":"video"}}
         */

        private Course1Bean.CoverBean.InfoBean info;
        private String path;
        /**
         * type is a free string. The sample gives video, and nothing here restricts it to a fixed
         * set.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * getInfo and setInfo work with Course1Bean.CoverBean.InfoBean, so any value stored or
         * read is of that type.
         */
        public Course1Bean.CoverBean.InfoBean getInfo() {
            return info;
        }

        public void setInfo(Course1Bean.CoverBean.InfoBean info) {
            this.info = info;
        }

        /**
         * Holds the course id, name, path, cover and sort value of one cover entry, with field
         * names matching the sample keys.
         */
        public static class InfoBean implements Serializable {
            /**
             * cover":"","sort":0,"path":"cooperation/fb/227453b0-516a-4e6b-96bf-8f503a89cfc6.mp4",
             * "course_id":680,"name":"TNTELE_MP_6522447026448491523..."
             */
            private int course_id;
            private String cover;
            private String name;
            private String path;
            /**
             * sort reads 0 when not set, the same as the 0 in the sample, so an unset value cannot
             * be told from an explicit zero.
             */
            private int sort;

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }


    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_type_mean() {
        return course_type_mean;
    }

    public void setCourse_type_mean(String course_type_mean) {
        this.course_type_mean = course_type_mean;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public String getCourse_category() {
        return course_category;
    }

    public void setCourse_category(String course_category) {
        this.course_category = course_category;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getCourse_address() {
        return course_address;
    }

    public void setCourse_address(String course_address) {
        this.course_address = course_address;
    }

    public String getCourse_address_info() {
        return course_address_info;
    }

    public void setCourse_address_info(String course_address_info) {
        this.course_address_info = course_address_info;
    }

    public String getCourse_latitude() {
        return course_latitude;
    }

    public void setCourse_latitude(String course_latitude) {
        this.course_latitude = course_latitude;
    }

    public String getCourse_longitude() {
        return course_longitude;
    }

    public void setCourse_longitude(String course_longitude) {
        this.course_longitude = course_longitude;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_mean() {
        return order_status_mean;
    }

    public void setOrder_status_mean(String order_status_mean) {
        this.order_status_mean = order_status_mean;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    /**
     * Holds one refund record tied to an order by order_id, order_child_id and order_child_uuid.
     * Every id is an int except the uuid, which is a string.
     */
    public static class RefundInfo implements Serializable {
        private int id;
        private String order_child_uuid;
        private int order_id;
        private int order_child_id;
        private int user_id;
        private int agency_id;
        private int course_id;
        /**
         * refund_type and dispose_status are bare int codes whose meaning is not fixed here, each
         * 0 until set.
         */
        private int refund_type;
        private int dispose_status;
        /**
         * refund_reason and refund_reason_type are both strings, set independently with no check
         * that they agree.
         */
        private String refund_reason;
        private String refund_reason_type;
        /**
         * refund_amount is text, so any sum or comparison with other amounts needs parsing first.
         */
        private String refund_amount;
        /**
         * created_at is an int here while refund_apply_at is a string, so the two times cannot be
         * compared without converting one of them.
         */
        private int created_at;
        private String refund_apply_at;


        public String getRefund_apply_at() {
            return refund_apply_at;
        }

        public void setRefund_apply_at(String refund_apply_at) {
            this.refund_apply_at = refund_apply_at;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_child_uuid() {
            return order_child_uuid;
        }

        public void setOrder_child_uuid(String order_child_uuid) {
            this.order_child_uuid = order_child_uuid;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_child_id() {
            return order_child_id;
        }

        public void setOrder_child_id(int order_child_id) {
            this.order_child_id = order_child_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(int refund_type) {
            this.refund_type = refund_type;
        }

        public int getDispose_status() {
            return dispose_status;
        }

        public void setDispose_status(int dispose_status) {
            this.dispose_status = dispose_status;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getRefund_reason_type() {
            return refund_reason_type;
        }

        public void setRefund_reason_type(String refund_reason_type) {
            this.refund_reason_type = refund_reason_type;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
