/*
 * Holds the agent list of that reply as its single list field.
 */
package com.alnera.borrower.entity;

import java.util.List;

/**
 * enterprise/getAgents 的返回
 */
public class AgentListInfo {
    private List<AgentInfo> agentList;

    public List<AgentInfo> getAgentList() {
        return agentList;
    }
}
