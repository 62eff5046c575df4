// Stand-in for the Baidu trace SDK's StayPointResponse: the answer to a stay-point analysis, which the
// app never asks for.
package com.baidu.trace.api.analysis;

public class StayPointResponse {
}
