/*
 * Answer to the duration-set request, read from JSON: data holds a default duration and a list of
 * entries, each with one duration.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

/**
 * The default duration in minutes and the durations to pick from.
 */
public class DurationSetBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int duration;
        private List<DurationlistBean> durationlist;

        public int getDuration() {
            return duration;
        }

        public List<DurationlistBean> getDurationlist() {
            return durationlist;
        }

        /**
         * One entry to pick from, holding a single duration value.
         */
        public static class DurationlistBean {
            private int duration;

            public int getDuration() {
                return duration;
            }
        }
    }
}
