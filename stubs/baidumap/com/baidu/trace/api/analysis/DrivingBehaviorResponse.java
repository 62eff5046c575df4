// Stand-in for the Baidu trace SDK's DrivingBehaviorResponse: the answer to a driving-behaviour
// analysis, which the app never asks for.
package com.baidu.trace.api.analysis;

public class DrivingBehaviorResponse {
}
