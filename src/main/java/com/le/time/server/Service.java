/*
 * Declares the HTTP endpoints as a Retrofit interface that Repository builds against serverUrl.
 * Each method returns a Call that does nothing until execute or enqueue, and each Call runs only
 * once. Nearly every endpoint is a POST that sends all arguments in the URL query string, with the
 * token in the Authorization header. The Gson converter parses replies into the Result DTO
 * wrappers, so the declared type argument decides the shape of the data. Only login and
 * changePassword send form-encoded bodies.
 */
package com.le.time.server;

import com.le.time.server.dto.ResultDto;
import com.le.time.server.dto.ResultListDto;
import com.le.time.server.dto.ResultMapDto;
import com.le.time.server.dto.ResultObjectDto;
import com.le.time.server.dto.ResultPageListDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit leaves out any Query or Header argument whose value is null. The boxed Long timestamps
 * and the String filters marked optional can therefore be passed as null to drop them, while int
 * paging arguments are always sent. Other values are sent through toString and percent-encoded,
 * and that includes the data and jobList strings. For endpoints typed with a raw Map, Gson builds
 * each element as a map whose JSON numbers become Double, so callers must cast. checkVersionCode
 * here expects a bare integer at the API base, while Repository asks UploadApkService for a
 * wrapped value.
 */
public interface Service {


    /**
     * FormUrlEncoded needs at least one Field parameter, or Retrofit throws when the method is
     * first invoked. Only the password travels in the form body, while loginName and
     * appPackageName are added to the URL as query parameters. No Authorization header is declared
     * here, unlike the other endpoints. Repository always passes the same fixed package name.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResultMapDto> login(@Query("loginName") String loginName, @Field("password") String password, @Query("appPackageName") String appPackageName);

    /**
     * 生产线用户
     * POST
     *
     * @param Authorization
     */
    @POST("userProductionLines")
    Call<ResultListDto<Map>> getUserLine(@Header("Authorization") String Authorization);

    /**
     * 异常工时记录
     * POST
     *
     * @param Authorization
     */
    @POST("abnormalTimingList")
    Call<ResultListDto<Map>> abnormalTimingList(@Header("Authorization") String Authorization);


    /**
     * 用户信息
     * POST
     *
     * @param productionLine
     * @param Authorization
     */
    @POST("userInfo")
    Call<ResultMapDto> getUserInfo(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine);

    /**
     * 仪表板维修员工
     * POST
     *
     * @param Authorization
     * @param productionLine
     */
    @POST("userOfproductionLine")
    Call<ResultListDto<Map>> getStaffInfo(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine);

    /**
     * 仪表板添加用户
     * POST
     *
     * @param Authorization
     * @param ids
     * @param productionLine
     */
    @POST("userLinkLine")
    Call<ResultObjectDto> userLinkLine(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine, @Query("userIds") String ids);

    /**
     * Removes a single user, named by userId, from a production line, whereas userLinkLine above
     * takes a userIds string. The reply is parsed as ResultMapDto rather than userLinkLine's
     * ResultObjectDto, so callers read the outcome as a map.
     */
    @POST("removeLineUser")
    Call<ResultMapDto> removeStaff(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine, @Query("userId") String userId);

    /**
     * 生产线计划列表
     * POST
     *
     * @param productionLine
     * @param Authorization
     */
    @POST("planOfproductionLine")
    Call<ResultPageListDto> planOfproductionLine(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine, @Query("timestamp") Long timestamp, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("status") String status, @Query("planType") String planType, @Query("modelKeyword") String modelKeyword);

    /**
     * 安排工时
     * POST
     *
     * @param productionLine
     * @param Authorization
     */
    @POST("planOfArrangement")
    Call<ResultListDto<Map<String, String>>> planOfArrangement(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine);

    /**
     * 北京厂 安排工时获取模板名称
     * POST
     *
     * @param Authorization
     */
    @POST("templateNameListByLazhang")
    Call<ResultListDto<Map<String, String>>> templateNameListByLazhang(@Header("Authorization") String Authorization);

    /**
     * 北京厂 批量提交工时日报 获取列表
     * POST
     *
     * @param Authorization
     * @param productionLine
     */
    @POST("batchSubmitWorkErrorLogList")
    Call<ResultListDto<Map<String, String>>> batchSubmitWorkErrorLogList(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine);

    /**
     * 北京厂 批量提交工时日报 删除
     * POST
     *
     * @param Authorization
     * @param ids
     */
    @POST("delBatchSubmitWorkErrorLog")
    Call<ResultObjectDto> delBatchSubmitWorkErrorLog(@Header("Authorization") String Authorization, @Query("ids") String ids);

    /**
     * 北京厂 批量提交工时日报 模板名称删除
     * POST
     *
     * @param Authorization
     * @param templateName
     * @param line
     */
    @POST("delTemplateNameByLazhangLine")
    Call<ResultMapDto> delTemplateNameByLazhangLine(@Header("Authorization") String Authorization, @Query("templateName") String templateName, @Query("line") String line);


    /**
     * 北京厂 批量提交工时日报表单
     * POST
     *
     * @param Authorization
     * @param productionLine
     * @param timestamp      8位日期时间戳
     */
    @POST("batchSubmitWorkNumForm")
    Call<ResultListDto<Map>> batchSubmitWorkNumForm(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine, @Query("timestamp") long timestamp);

    /**
     * 北京厂 校验工时日报表单
     * POST
     *
     * @param Authorization
     * @param productionLine
     * @param timestamp      8位日期时间戳
     */
    @POST("checkSubmitWorkNumForm")
    Call<ResultListDto<Map>> checkSubmitWorkNumForm(@Header("Authorization") String Authorization, @Query("productionLine") String productionLine, @Query("timestamp") long timestamp);

    /*
        生产线计划获取岗位列表
        POST
        @Param modelId 唯一标识
        @Param abnormalTimingId 异常工时记录号
        @Param isAbnormalTiming 是否是异常工时，Y异常工时，N非异常工时
        @Param productionLine 生产线
    * */
    @POST("getJobsByProductionLineModel")
    Call<ResultListDto<Map>> getJobsByProductionLineModel(@Header("Authorization") String Authorization,
                                                          @Query("modelId") String modelId,
                                                          @Query("productionLine") String productionLine,
                                                          @Query("isAbnormalTiming") String isAbnormalTiming,
                                                          @Query("abnormalTimingId") String abnormalTimingId,
                                                          @Query("lineType") String lineType,
                                                          @Query("planId") String planId);

    /**
     * 工单被投诉之后申述
     * POST
     *
     * @param Authorization
     * @param workOrderId
     */
    @POST("complainAppeal")
    Call<ResultObjectDto> complainAppeal(@Header("Authorization") String Authorization, @Query("id") String workOrderId);

    /**
     * Sends its line argument under the query name lineId, not the productionLine name the other
     * line-scoped endpoints use. Retrofit takes the name from the annotation string, not the Java
     * parameter name. A null lineId is left out of the URL entirely, and the raw-Map result needs
     * casts on its element values.
     */
    @POST("getLineTypes")
    Call<ResultListDto<Map>> getLineTypes(@Header("Authorization") String Authorization, @Query("lineId") String lineId);

    /*
       工单安排保存
       POST
       @Param id 更新时传参
       @Param jobList 岗位列表
       @Param linetype 内装线
       @Param timestamp 计划完成时间
       @Param templateName 请选择模板
   * */
    @POST("workOrderSave")
    Call<ResultObjectDto> workOrderSave(@Header("Authorization") String Authorization,
                                        @Query("id") String id,
                                        @Query("linetype") String linetype,
                                        @Query("jobList") String jobList,
                                        @Query("timestamp") Long timestamp,
                                        @Query("templateName") String templateName);



    /*
        批量提交工时日报数据
        POST
        @Param productionLine 生产线
        @Param data 工单数据对象
        @Param timestamp 时间戳(精确到毫秒)
    * */
    @POST("batchSubmitWorkNumSave")
    Call<ResultObjectDto> batchSubmitWorkNumSave(@Header("Authorization") String Authorization,
                                                 @Query("productionLine") String productionLine,
                                                 @Query("data") String data,
                                                 @Query("timestamp") long timestamp);
    /*
        检查员提交工时日报统计数据
        POST
        @Param productionLine 生产线
        @Param data 工单数据对象
        @Param timestamp 时间戳(精确到毫秒)
    * */
    @POST("checkSubmitWorkNumSave")
    Call<ResultObjectDto> checkSubmitWorkNumSave(@Header("Authorization") String Authorization,
                                                 @Query("productionLine") String productionLine,
                                                 @Query("data") String data,
                                                 @Query("timestamp") long timestamp);
    /*
        工单删除
        POST
        @Param workOrderId 工单ID
    * */
    @POST("workOrderDel")
    Call<ResultObjectDto> workOrderDel(@Header("Authorization") String Authorization,
                                       @Query("workOrderId") String workOrderId);
    /*
       生产线工单列表
       POST
       @Param pageNo 页数
       @Param pageSize 分页条数
       @Param id 工单ID 非必填
       @Param keyWord 计划编号/型号 非必填
       @Param productionLine 生产线
       @Param status 工单状态 PROCESS: 工单处理、SUBMIT_WORK_NUM:提交工时 NOT_INSPECTED_CHECK: 待质检、 INSPECTED_CHECK 完成质检 非必填
       @Param timestamp 时间戳
       @Param productionLineLeader 是否是班长，Y班长，N其他
   * */
    @POST("workOrderList")
    Call<ResultPageListDto> workOrderList(@Header("Authorization") String Authorization,
                                          @Query("productionLine") String productionLine,
                                          @Query("timestamp") Long timestamp,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Query("status") String status,
                                          @Query("productionLineLeader") String productionLineLeader,
                                          @Query("id") String id,
                                          @Query("keyWord") String keyWord);
    /*
       建议列表
       POST
       @Param pageNo 页数
       @Param pageSize 分页条数
       @Param status 状态 非必填
   * */
    @POST("complainList")
    Call<ResultListDto> suggestList(@Header("Authorization") String Authorization,
                                    @Query("status") String status,
                                    @Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize);
    /*
        根据选定工单和日期获取工单数据
        POST
        @Param planId 计划号
        @Param submitTime 提交日期
    * */
    @POST("submitWorkNumByPlanAndDay")
    Call<ResultListDto<Map>> submitWorkNumByPlanAndDay(@Header("Authorization") String Authorization,
                                                       @Query("planId") String planId,
                                                       @Query("submitTime") String submitTime);
    /*
        获取模板名称
        POST
        @Param lineType 生产线类型
    * */
    @POST("templateNameList")
    Call<ResultListDto<String>> templateNameList(@Header("Authorization") String Authorization,
                                                 @Query("lineType") String lineType);
    /*
        删除旷工工单
        POST
        @Param workOrderId 工单ID
    * */
    @POST("absenteeismOrderDel")
    Call<ResultDto> absenteeismOrderDel(@Header("Authorization") String Authorization,
                                         @Query("workOrderId") String workOrderId);
    /*
        更新缺勤信息
        POST
       @Param workOrderId 工单Id
       @Param absenteeismType 旷工类型：SICK_LEAVE:病假,ABSENT:旷工
       @Param absenteeismDay 旷工天数
    * */
    @POST("updateAbsenteeismInfo")
    Call<ResultDto> updateAbsenteeismInfo(@Header("Authorization") String Authorization,
                                          @Query("workOrderId") String workOrderId,
                                          @Query("absenteeismType") String absenteeismType,
                                          @Query("absenteeismDay") String absenteeismDay);
    /*
        获取消息列表
        POST
        @Param pageNo 页数
        @Param pageSize 分页条数
        @Param readFlag  非必填	是否已读，Y已读，N未读
        @Param timeStamp  开始时间
        @Param type  消息类型
    * */
    @POST("messageList")
    Call<ResultPageListDto> messageList(@Header("Authorization") String Authorization,
                                        @Query("timeStamp") String timeStamp,
                                        @Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize,
                                        @Query("readFlag") String readFlag,
                                        @Query("type") String type);
    /*
        消息详情
        POST
        @Param messageId 消息ID
    * */
    @POST("messageDetail")
    Call<ResultObjectDto> messageDetail(@Header("Authorization") String Authorization,
                                        @Query("messageId") String messageId);
    /*
        提交检查质量信息
        POST
        @Param workOrderId                    工单号
        @Param unqualifiedQuantity              不合格数量
    * */
    @POST("submitInspectQuality")
    Call<ResultObjectDto> submitInspectQuality(@Header("Authorization") String Authorization,
                                               @Query("workOrderId") String workOrderId,
                                               @Query("unqualifiedQuantity") String unqualifiedQuantity);

    /*
        班长提交工时
        POST
           @Param workOrderId                    工单号
           @Param workingNum                     工作数量
           @Param workingTime                    工作工时
           @Param isLazhang                      是否拉张
   * */
    @POST("submitWorkNum")
    Call<ResultObjectDto> submitWorkNum(@Header("Authorization") String Authorization,
                                        @Query("workOrderId") String workOrderId,
                                        @Query("workingNum") String workingNum,
                                        @Query("workingTime") String workingTime,
                                        @Query("isLazhang") String isLazhang);
    /*
        检查员审核工时
        POST
           @Param workOrderId                    工单号
           @Param workingNum                     工作数量
           @Param workingTime                    工作工时
   * */
    @POST("submitAudit")
    Call<ResultObjectDto> submitAudit(@Header("Authorization") String Authorization,
                                        @Query("workOrderId") String workOrderId,
                                        @Query("workingNum") String workingNum,
                                        @Query("workingTime") String workingTime);

    /*
        字典表
        POST
            @Param type                    字典类型
    * */
    @POST("getDictList")
    Call<ResultListDto<Map>> getDictList(@Header("Authorization") String Authorization, @Query("type") String type);

    /*
        北京厂班长提交检查质量
        POST
           @Param workOrderId                    工单号
           @Param workingNum                     提交数量
           @Param workingTime                    提交工时
           @Param unqualifiedQuantity            不合格数量
   * */
    @POST("checkWorkNum")
    Call<ResultObjectDto> checkWorkNum(@Header("Authorization") String Authorization,
                                       @Query("workOrderId") String workOrderId,
                                       @Query("workingNum") String workingNum,
                                       @Query("workingTime") String workingTime,
                                       @Query("unqualifiedQuantity") String unqualifiedQuantity);

    /*
        工单安排定制保存
        POST
            @Param jobList                    岗位列表
            @Param model                    工单型号
            @Param planNum                   计划外编号
            @Param type                 任务类型
            @Param productionLine           生产线
            @Param reason                   申请理由
            @Param deliveryDateTimestamp                计划交付日期
    * */
    @POST("customPlanWorkOrderSave")
    Call<ResultObjectDto> customPlanWorkOrderSave(@Header("Authorization") String Authorization,
                                                  @Query("model") String model,
                                                  @Query("planNum") String planNum,
                                                  @Query("type") String type,
                                                  @Query("deliveryDateTimestamp") Long deliveryDateTimestamp,
                                                  @Query("productionLine") String productionLine,
                                                  @Query("reason") String reason,
                                                  @Query("jobList") String jobList);

    /**
     * 获取最新的APK版本号
     * GET
     */
    @GET("checkVersionCode")
    Call<Integer> checkVersionCode();

    /*
        操作日志记录
        POST
       @Param pageNo 页数
       @Param pageSize 分页条数
       @Param timestamp 时间戳
   * */
    @POST("operationLogList")
    Call<ResultPageListDto> operationLogList(@Header("Authorization") String Authorization,
                                             @Query("timestamp") Long timestamp,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize);

    /*
        修改密码
        password 原密码
        newPassword 新的密码
    * */
    @FormUrlEncoded
    @POST("modifyPassword")
    Call<ResultMapDto> changePassword(@Header("Authorization") String Authorization,
                                      @Field("oldPassword") String password,
                                      @Field("newPassword") String newPassword);


}
