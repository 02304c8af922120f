<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.10" name="tiles" tilewidth="32" tileheight="32" tilecount="10" columns="5">
 <image source="tiles.png" width="160" height="64"/>
 <tile id="0"><properties><property name="basic" value=""/></properties></tile>
 <tile id="1"><properties><property name="passUp" value=""/></properties></tile>
 <tile id="2"><properties><property name="dead" value=""/></properties></tile>
 <tile id="3"><properties><property name="rsl1" value=""/></properties></tile>
 <tile id="4"><properties><property name="lsl1" value=""/></properties></tile>
 <tile id="5"><properties><property name="rsl2a" value=""/></properties></tile>
 <tile id="6"><properties><property name="rsl2b" value=""/></properties></tile>
 <tile id="7"><properties><property name="lsl2a" value=""/></properties></tile>
 <tile id="8"><properties><property name="lsl2b" value=""/></properties></tile>
 <tile id="9"><properties><property name="mini" value=""/></properties></tile>
</tileset>
