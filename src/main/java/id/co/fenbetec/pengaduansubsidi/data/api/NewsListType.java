/*
 * Gson type token that keeps BaseResponse<List<NewsResponseDto>> at runtime despite erasure, so
 * getNews gets typed list elements.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.NewsResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class NewsListType extends TypeToken<BaseResponse<List<NewsResponseDto>>> {
    NewsListType() {}
}
