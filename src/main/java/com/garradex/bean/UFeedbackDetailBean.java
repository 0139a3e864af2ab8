package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈详情: the question and answer rows of one feedback.
 */
public class UFeedbackDetailBean {
    private List<FeedbackDetail> CallInfo; // 提问和回复 (C_CustomerFeedback, whole body)

    public List<FeedbackDetail> getCallInfo() {
        return CallInfo;
    }

    /** 一条提问或回复 */
    public static class FeedbackDetail {
        private String request; // 提问
        private String request_time; // 提问时间, "" on a reply row
        private String response; // 回复
        private String response_time; // 回复时间
        private List<Imageurl> img_list; // 图片

        public String getRequest() {
            return request;
        }

        public String getRequest_time() {
            return request_time;
        }

        public String getResponse() {
            return response;
        }

        public String getResponse_time() {
            return response_time;
        }

        public List<Imageurl> getImg_list() {
            return img_list;
        }
    }

    /** 图片; Serializable because the list goes to the photo screen in a Bundle */
    public static class Imageurl implements Serializable {
        private static final long serialVersionUID = 1L;
        private String imgurl; // 图片地址

        public String getImgurl() {
            return imgurl;
        }
    }
}
