// Stand-in for the jaydenxiao common MVP base library: the marker interface of a model.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
