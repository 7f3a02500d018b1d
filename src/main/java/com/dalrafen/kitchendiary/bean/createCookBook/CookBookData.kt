package com.dalrafen.kitchendiary.bean.createCookBook

import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.AcpBean

/**
 * 菜谱模型类
 * CookBookDraftResult中的字段
 */
data class CookBookData (
        /**
         * 文章缩略图地址
         */
        var article_img:String = "",
        /**
         * 文章地址
         */
        var article_link:String = "",
        /**
         * 文章大标题
         */
        var article_title:String = "",
        /**
         * 评论数
         */
        var comment_count:Int = 0,
        /**
         * 菜谱类型
         */
        var cookbook_type: String = "普通菜谱",
        /**
         * 创建者id
         */
        var create_user:String,
        /**
         * 创建者头像
         */
        var head_url:String = "https://storage.example/group1/M00/00/0B/CgoKRFcgbrWAaxrrAAA1rVOF8Gk753.jpg",
        /**
         * 菜谱简介
         */
        var desc:String = "",
        /**
         * 菜谱id
         */
        var diary_id:String = "",
        /**
         * 日记类型（菜谱为cookbook）
         */
        var diary_type:String = "cookbook",
        /**
         * 菜谱图片
         */
        var img_url:List<String>,
        /**
         * 菜谱缩略图
         */
        var thumbnail_url:List<String>,
        /**
         * 视频地址
         */
        var album_video:String = "",
        /**
         * 菜谱是否展示
         */
        var is_show:String = "1",
        /**
         * 点赞数
         */
        var like_count:Int = 0,
        /**
         * 菜谱食材集合
         */
        var   material:List<Material>,
        /**
         * 文章摘要
         */
        var msg_content:String,
        /**
         * 作者昵称
         */
        var nickname:String,
        /**
         * 菜谱步骤集合
         */
        var steps:List<Step>,
        /**
         * 烹饪技巧
         */
        var tips:String,
        /**
         * 菜谱标题
         */
        var title:String,
        /**
         * 来源，默认app
         */
        var from: String = "app",

        var acp:AcpBean? = null
)
