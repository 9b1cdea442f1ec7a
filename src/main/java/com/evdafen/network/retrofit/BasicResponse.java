/*
 * Gson fills these fields by exact JSON key names, snake_case included, so renaming a field breaks
 * parsing; the accessors only read and write them. Meta and Pagination are static nested classes
 * so Gson can create them without an outer instance.
 */
package com.evdafen.network.retrofit;

/**
 * The envelope of every API reply: {"status_code": 200, "message": "...", "data": ...,
 * "meta": {"pagination": {"total": 42, "count": 10, "total_pages": 5}}}. status_code is the outcome (200 success, 401 not logged in, 404 gone …);
 * meta is present on paged lists only.
 */
public class BasicResponse<T> {

    /**
     * Stays 0 when the key is missing, which callers must not take for success.
     */
    private int status_code;
    private String message;
    /**
     * Parsed as the T declared in the service method's return type; null when the key is absent.
     */
    private T data;
    private Meta meta;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public static class Meta {

        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    public static class Pagination {

        /**
         * Items in the whole list; count is the number on this page.
         */
        private int total;
        private int count;
        private int total_pages;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}
