<?xml version="1.0" encoding="UTF-8"?>
<!-- Bulletin edit form (ModifyDataServlet), filled from the stored XML; posts to SaveInformation. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html"/>
    <xsl:param name="actionStr"/>
    <xsl:param name="creatPersonID1"/>
    <xsl:param name="creatTime"/>
    <xsl:param name="modelName"/>
    <xsl:template match="/">
        <html><body>
            <h3><xsl:value-of select="$modelName"/></h3>
            <form method="post" action="{$actionStr}">
                <input type="hidden" name="creatPersonID" value="{$creatPersonID1}"/>
                <input type="hidden" name="creatTime" value="{$creatTime}"/>
                <input type="hidden" name="infoDisptype" value="0"/>
                <input type="hidden" name="endFlow" value="no"/>
                标题 <input type="text" name="title"/>
                <xsl:for-each select="page/Data/*[name()!='content']">
                    <xsl:value-of select="@cname"/> <input type="text" name="{name()}" value="{.}"/>
                </xsl:for-each>
                内容 <textarea name="content"><xsl:value-of select="page/Data/content"/></textarea>
                <input type="submit" value="保存"/>
            </form>
        </body></html>
    </xsl:template>
</xsl:stylesheet>
