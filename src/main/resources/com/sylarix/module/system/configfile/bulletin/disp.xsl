<?xml version="1.0" encoding="UTF-8"?>
<!-- Published bulletin (DispDataServlet, ForLogin), from the stored XML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html"/>
    <xsl:param name="actionStr"/>
    <xsl:param name="cssPath"/>
    <xsl:template match="/">
        <html><head><link rel="stylesheet" href="{$cssPath}"/></head><body>
            <xsl:for-each select="page/Data/*[name()!='content']">
                <p class="field"><xsl:value-of select="@cname"/>：<xsl:value-of select="."/></p>
            </xsl:for-each>
            <div class="content"><xsl:value-of select="page/Data/content" disable-output-escaping="yes"/></div>
            <a href="{$actionStr}">附件</a>
        </body></html>
    </xsl:template>
</xsl:stylesheet>
