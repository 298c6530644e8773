<?xml version="1.0" encoding="UTF-8"?>
<!-- New bulletin form (TemplateParse): posts to SaveInformation. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html"/>
    <xsl:param name="actionStr"/>
    <xsl:param name="creatPersonID"/>
    <xsl:param name="creatPerson"/>
    <xsl:param name="creatTime"/>
    <xsl:param name="modelName"/>
    <xsl:param name="depatement"/>
    <xsl:template match="/">
        <html><body>
            <h3><xsl:value-of select="$modelName"/></h3>
            <form method="post" action="{$actionStr}">
                <input type="hidden" name="creatPersonID" value="{$creatPersonID}"/>
                <input type="hidden" name="creatPerson" value="{$creatPerson}"/>
                <input type="hidden" name="creatTime" value="{$creatTime}"/>
                <input type="hidden" name="infoDisptype" value="0"/>
                <input type="hidden" name="endFlow" value="no"/>
                标题 <input type="text" name="title"/>
                关键字 <input type="text" name="key"/>
                <xsl:for-each select="page/Data/*[name()!='content']">
                    <xsl:value-of select="@cname"/> <input type="text" name="{name()}" value="{$depatement}"/>
                </xsl:for-each>
                内容 <textarea name="content"></textarea>
                <input type="submit" value="保存"/>
            </form>
        </body></html>
    </xsl:template>
</xsl:stylesheet>
